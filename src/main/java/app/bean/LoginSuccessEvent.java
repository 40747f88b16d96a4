package app.bean;

/** Posted on the event bus once a WeChat login and the profile refresh after it have succeeded. */
public class LoginSuccessEvent {
}
