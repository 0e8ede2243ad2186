package com.qianfan.qfim.core;

/**
 * Checks that the IM client is logged in as the app's current account, and asks it to log in
 * again when the account has changed or no login was made.
 */
public class ImAccountVerifier {

    public static final ImAccountVerifier INSTANCE = new ImAccountVerifier();

    public void verify() {
        QfImClient client = QfImClient.INSTANCE;
        if (client.accountProvider == null) {
            return;
        }
        String imUserId = client.accountProvider.getImUserId();
        if (imUserId != null && imUserId.length() > 0 && !imUserId.equals(client.loginUserId)) {
            client.login();
        }
    }
}
