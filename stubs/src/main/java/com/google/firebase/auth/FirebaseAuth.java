/*
 * Stand-in for Firebase Authentication's FirebaseAuth (com.google.firebase:firebase-auth).
 * The real client signs in against Google's Identity Toolkit service through Google Play
 * services, neither of which exists on this JVM/Robolectric host. This one is the sign-in
 * service and its client in one: accounts live in this process's memory (email -> password, uid,
 * verified flag). Failures carry the error words of the Firebase SDKs
 * (user-not-found, invalid-email, ...) that the app's callers look for in the message.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final String UID_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One account of the sign-in service. */
    static final class Account {
        final String uid;
        final String email;
        String password;
        boolean emailVerified;
        FirebaseUser user;

        Account(String uid, String email, String password) {
            this.uid = uid;
            this.email = email;
            this.password = password;
        }
    }

    private final Map<String, Account> accounts = new HashMap<>();
    /**
     * Kept in this process's memory only; Firebase keeps the signed-in user across app restarts.
     */
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Stand-in only (the app has no way to do this): marks the account's address verified, as
     * the user opening the verification link or a server with the Admin SDK would.
     * Returns false when no account has that address.
     */
    public static boolean markEmailVerified(String email) {
        synchronized (INSTANCE) {
            Account account = INSTANCE.accounts.get(key(email));
            if (account == null) {
                return false;
            }
            account.emailVerified = true;
            return true;
        }
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        requireNotEmpty(email);
        requireNotEmpty(password);
        if (!EMAIL.matcher(email.trim()).matches()) {
            return Tasks.forException(invalidEmail());
        }
        Account account = accounts.get(key(email));
        if (account == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier. "
                            + "The user may have been deleted.", "user-not-found"));
        }
        if (!account.password.equals(password)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                    "The password is invalid or the user does not have a password.",
                    "wrong-password"));
        }
        currentUser = account.user;
        FirebaseUser user = account.user;
        // The task is already complete on return; Firebase's completes later, once the server
        // replies.
        return Tasks.forResult(() -> user);
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        requireNotEmpty(email);
        requireNotEmpty(password);
        if (!EMAIL.matcher(email.trim()).matches()) {
            return Tasks.forException(invalidEmail());
        }
        if (accounts.containsKey(key(email))) {
            return Tasks.forException(new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account.",
                    "email-already-in-use"));
        }
        if (password.length() < 6) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WEAK_PASSWORD",
                    "The given password is invalid. [ Password should be at least 6 characters ]",
                    "weak-password"));
        }
        Account account = new Account(newUid(), email.trim().toLowerCase(Locale.ROOT), password);
        account.user = new FirebaseUser(this, account);
        accounts.put(key(email), account);
        // Like the real service, a new account is signed in at once.
        currentUser = account.user;
        FirebaseUser user = account.user;
        return Tasks.forResult(() -> user);
    }

    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        requireNotEmpty(email);
        if (!EMAIL.matcher(email.trim()).matches()) {
            return Tasks.forException(invalidEmail());
        }
        if (!accounts.containsKey(key(email))) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier. "
                            + "The user may have been deleted.", "user-not-found"));
        }
        // The mail itself would leave this program; nothing here can receive it.
        return Tasks.forResult(null);
    }

    /** Makes the given user, an account of this service, the current user again. */
    public synchronized Task<Void> updateCurrentUser(FirebaseUser user) {
        if (user == null) {
            throw new IllegalArgumentException("Cannot update current user with null user");
        }
        if (accounts.values().stream().noneMatch(account -> account.user == user)) {
            return Tasks.forException(userGone());
        }
        currentUser = user;
        return Tasks.forResult(null);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    synchronized boolean exists(Account account) {
        return accounts.get(account.email) == account;
    }

    synchronized boolean isVerified(Account account) {
        return account.emailVerified;
    }

    synchronized Task<Void> sendVerification(Account account) {
        if (!exists(account)) {
            return Tasks.forException(userGone());
        }
        // The mail leaves this program; its link is "opened" by FirebaseAuth.markEmailVerified.
        return Tasks.forResult(null);
    }

    synchronized Task<Void> delete(Account account) {
        // Never asks for a recent sign-in; Firebase can fail a delete with requires-recent-login.
        if (!exists(account)) {
            return Tasks.forException(userGone());
        }
        accounts.remove(account.email);
        if (currentUser == account.user) {
            currentUser = null;
        }
        return Tasks.forResult(null);
    }

    private static FirebaseAuthException invalidEmail() {
        return new FirebaseAuthException("ERROR_INVALID_EMAIL",
                "The email address is badly formatted.", "invalid-email");
    }

    private static FirebaseAuthException userGone() {
        return new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                "There is no user record corresponding to this identifier. "
                        + "The user may have been deleted.", "user-not-found");
    }

    private static void requireNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    private static String newUid() {
        StringBuilder uid = new StringBuilder(28);
        for (int i = 0; i < 28; i++) {
            uid.append(UID_CHARS.charAt(RANDOM.nextInt(UID_CHARS.length())));
        }
        return uid.toString();
    }
}
