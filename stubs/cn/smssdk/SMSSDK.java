// Stand-in for the Mob SMS SDK (sign-in service stand-in): the "SMS" is a line in android.util.Log (tag "SMSSDK").
// Answers go to every registered EventHandler synchronously, on the thread that made the call.
package cn.smssdk;

import android.util.Log;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SMSSDK {
    public static final int RESULT_COMPLETE = 1;
    public static final int RESULT_ERROR = 2;
    public static final int EVENT_GET_VERIFICATION_CODE = 3;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 4;
    public static final int EVENT_GET_VOICE_VERIFICATION_CODE = 5;
    public static final int EVENT_GET_SUPPORTED_COUNTRIES = 6;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    /** For an 11-digit phone, logs "SMS to +<country> <phone>: verification code <4 digits>" and answers complete. */
    public static void getVerificationCode(String country, String phone) {
        if (phone == null || !phone.matches("\\d{11}")) {
            answer(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new Throwable("手机号码无效: " + phone));
            return;
        }
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(phone, code);
        Log.i("SMSSDK", "SMS to +" + country + " " + phone + ": verification code " + code);
        answer(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    /** The right code (last one sent to that phone) answers complete with country and phone, and is used up. */
    public static void submitVerificationCode(String country, String phone, String code) {
        if (code != null && code.equals(codes.get(phone))) {
            codes.remove(phone);
            Map<String, Object> data = new HashMap<>();
            data.put("country", country);
            data.put("phone", phone);
            answer(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        } else {
            answer(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("验证码错误"));
        }
    }

    private static void answer(int event, int result, Object data) {
        for (EventHandler handler : handlers) {
            handler.afterEvent(event, result, data);
        }
    }
}
