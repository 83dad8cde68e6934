package com.bravitor.account;

/**
 * What YDAccount reports to the game.
 */
public interface YDCallBack {
    void onInitResult(String result);

    void onLoginResult(String data);

    void onLogout();

    void onSwitchAccount();

    void onPayResult(String result);

    void onAuthenticationInfo(String data);
}
