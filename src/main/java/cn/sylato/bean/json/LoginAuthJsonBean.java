package cn.sylato.bean.json;

/**
 * Request of login_openauth (sign-in through another provider).
 */
public class LoginAuthJsonBean {
}
