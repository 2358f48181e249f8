// Stand-in for the Mob SMS SDK (sign-in service stand-in): result of a local-number check, never produced here.
package cn.smssdk.wrapper;

public class TokenVerifyResult {
}
