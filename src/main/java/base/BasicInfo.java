package base;

/**
 * 用户基本信息（basicInfo 接口）
 */
public class BasicInfo {
}
