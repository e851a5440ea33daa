/*
 * Answers the Android account framework for this app's accounts, through the binder that
 * AuthenticatorService returns. addAccount always returns a Bundle that holds only an Intent for
 * OnboardingActivity under KEY_INTENT, and getAuthToken does the same when it has no token to
 * give; the framework passes that Intent back to the caller to start. The Intent's extras carry
 * the AccountAuthenticatorResponse and a newAccount flag, which tells a new sign-up apart from a
 * re-login of a known account.
 */
package com.lanlenex.oscar.util.accounts;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanlenex.oscar.OnboardingActivity;

public class AccountAuthenticator extends AbstractAccountAuthenticator {
    /**
     * Used to open the AccountManager and to build the onboarding Intents.
     */
    public Context context;

    public AccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse accountAuthenticatorResponse, String accountType) {
        return null;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse accountAuthenticatorResponse, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        // No account is created here: the onboarding screen gets newAccount true, the requested
        // type and token type, and no account name.
        Intent login = new Intent(context, OnboardingActivity.class);
        login.putExtra("type", accountType);
        login.putExtra("tokenType", authTokenType);
        login.putExtra("newAccount", true);
        login.putExtra("accountAuthenticatorResponse", accountAuthenticatorResponse);
        Bundle result = new Bundle();
        result.putParcelable(AccountManager.KEY_INTENT, login);
        return result;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String authTokenType, Bundle options) throws NetworkErrorException {

        AccountManager am = AccountManager.get(context);
        // Only the cached token is read; an empty result falls through to the password check
        // below.
        String authToken = am.peekAuthToken(account, authTokenType);

        // Accounts with a stored password get a placeholder token
        if (TextUtils.isEmpty(authToken)) {
            String password = am.getPassword(account);
            if (password != null) {
                authToken = "authToken";
            }
        }

        // A cached token or the placeholder ends the request at once, returning the account name,
        // type and token.
        if (!TextUtils.isEmpty(authToken)) {
            final Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
            return result;
        }

        // Otherwise the user must sign in again, for example for an account with no cached token
        // and no stored password. newAccount false and the account name point the onboarding
        // screen at this existing account.
        Intent login = new Intent(context, OnboardingActivity.class);
        login.putExtra("accountAuthenticatorResponse", accountAuthenticatorResponse);
        login.putExtra("newAccount", false);
        login.putExtra("name", account.name);
        login.putExtra("type", account.type);
        login.putExtra("tokenType", authTokenType);
        Bundle result = new Bundle();
        result.putParcelable(AccountManager.KEY_INTENT, login);
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String[] features) throws NetworkErrorException {
        return null;
    }
}
