/*
 * Presenter holding an invite-friends model and no methods of its own.
 */
package app.presenter;

import com.dalnelia.goshort.mvp.model.InviteFriendsModel;

import base.BasePresenter;

public class InvitePresenter extends BasePresenter {

    public InviteFriendsModel inviteFriendsModel = new InviteFriendsModel();
}
