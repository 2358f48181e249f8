// Stand-in for the Mob SMS SDK (sign-in service stand-in): receives SMSSDK answers; override afterEvent.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
