/*
 * The reply of a member lookup as Gson reads it. It has no setters: Gson fills the private fields
 * by their JSON key names, and the rest of the code only reads them through the getters.
 */
package com.elnolin.TestTool.modle;

/**
 * A member found by phone and SMS code: err "200", or "false" with a message.
 */
public class MemberInfo {
    /**
     * A string, so a check must compare it with equals("200"), not as a number.
     */
    private String err;
    private String message;
    private Member data;

    public String getErr() {
        return err;
    }

    public String getMessage() {
        return message;
    }

    public Member getData() {
        return data;
    }

    public static class Member {
        private String merchant_name;
        private String user_id;
        private String mobile;
        private String money;

        public String getMerchant_name() {
            return merchant_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMoney() {
            return money;
        }

        @Override
        public String toString() {
            // Includes the phone number and balance, so logging a Member writes them to the device
            // log.
            return "Member{merchant_name=" + merchant_name + ", user_id=" + user_id + ", mobile=" + mobile
                    + ", money=" + money + "}";
        }
    }
}
