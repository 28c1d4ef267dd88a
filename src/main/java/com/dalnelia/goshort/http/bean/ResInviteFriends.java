package com.dalnelia.goshort.http.bean;

public class ResInviteFriends {
}
