/*
 * Drives the account screens as a user would, against the API server the StandIn rule starts on
 * the seed data for each test. Helpers set field text, click views and advance the main looper,
 * then follow the next activity an activity started and hand results back by hand, since under
 * Robolectric a started activity is only recorded and a finished one returns nothing by itself.
 * Because the app calls the API on worker threads, each step that waits for an answer goes through
 * StandIn.waitFor. The user kept by AppUtils is the state the tests read to tell whether logging
 * in, logging out or a refused token took effect.
 */
package com.fenvivel.ilg.UserAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenvivel.ilg.MainNavigationActivity;
import com.fenvivel.ilg.Models.ILGUser;
import com.fenvivel.ilg.R;
import com.fenvivel.ilg.StandIn;
import com.fenvivel.ilg.Utils.AppUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Accounts, run from the My Account tab against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @Rule
    public final StandIn standIn = new StandIn();

    /** The main screen on its My Account tab, as a user opens it. */
    private static MainNavigationActivity myAccountTab() {
        MainNavigationActivity main = Robolectric.setupActivity(MainNavigationActivity.class);
        // Selecting the item runs the bottom navigation's listener as a tap would; idling then
        // runs what the switch posted to the main thread.
        main.<BottomNavigationView>findViewById(R.id.nav_view).setSelectedItemId(R.id.navigation_my_account);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Opens the activity the given one started last, with the intent it was started with. */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the intent off Robolectric's queue of started activities,
        // so a second call sees the one after it; when nothing was started it gives null and the
        // next line fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building the activity with that same intent keeps its extras, such as a request code, as
        // the started screen would get them.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Hands a finished activity's result back to the one that started it for a result. */
    private static void returnResult(Activity caller, Activity finished) {
        // finished.getIntent() is the intent the caller started it with, by which Robolectric
        // finds the request; the result code and data are whatever the finished activity set, and
        // idling then runs the caller's work that follows.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        // Sets the text directly, without key events; text watchers still run, but no typing is
        // simulated.
        activity.<TextView>findViewById(id).setText(text);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // A second of looper time lets delayed posts the click scheduled run; it does not wait for
        // worker threads, which is what StandIn.waitFor is for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static boolean shown(Activity activity, int id) {
        // Only VISIBLE counts: INVISIBLE and GONE both read as not shown, and a visible view
        // inside a hidden parent still reads as shown.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String dialogTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no alert dialog has been shown or the latest one was dismissed; the title is
        // read from a view in the dialog's own layout, not from the AlertDialog title.
        return dialog == null || !dialog.isShowing() ? null
                : ((TextView) dialog.findViewById(R.id.dialog_title_text_view)).getText().toString();
    }

    /** The first sign-up step, then the name, a birth date from the picker, a gender, the e-mails box. */
    private static void signUp(LoginSignUpActivity screen, String email) {
        // Both password fields get the same value of eight or more characters, so the first step
        // passes and reveals the second.
        type(screen, R.id.signup_email_edit_text, email);
        type(screen, R.id.signup_password_edit_text, "longenough1");
        type(screen, R.id.signup_confirm_password_edit_text, "longenough1");
        tap(screen, R.id.next_button);
        assertTrue(shown(screen, R.id.sign_up_next_container));

        type(screen, R.id.name_edit_text, "Ailsa Craig");
        tap(screen, R.id.dob_edit_text);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 4 is May, as the assertion below shows.
        picker.updateDate(1992, 4, 17);
        // Clicking the positive button fires the date-set listener that fills the birth-date
        // field; idling runs anything it posted.
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("17 May 1992", screen.<TextView>findViewById(R.id.dob_edit_text).getText().toString());
        screen.<Spinner>findViewById(R.id.gender_spinner).setSelection(2);
        tap(screen, R.id.accept_emails_button);
        tap(screen, R.id.sign_up_button);
    }

    @Test
    public void signUpKeepsTheAccount() throws Exception {
        MainNavigationActivity home = myAccountTab();
        // The join button starts LoginSignUpActivity, which opens on its sign-up container.
        tap(home, R.id.join_button);
        LoginSignUpActivity screen = follow(home, LoginSignUpActivity.class);
        assertTrue(shown(screen, R.id.sign_up_container));

        signUp(screen, "ailsa@example.com");

        // The screen finishes only after the API has answered, so this wait covers the round trip
        // on the worker thread.
        StandIn.waitFor(screen::isFinishing);
        // After a sign-up the screen still returns LOGGING_IN as its result code.
        assertEquals(LoginSignUpActivity.LOGGING_IN, shadowOf(screen).getResultCode());
        ILGUser kept = AppUtils.getUserObject(screen);
        assertEquals("ailsa@example.com", kept.getEmail());
        // The token comes from the API's answer, so a non-null token shows the reply was kept, not
        // only the typed form.
        assertNotNull(kept.getToken());

        // My Account changes only once the result is handed back, and its card may show only after
        // further main-thread work, hence the wait.
        returnResult(home, screen);
        StandIn.waitFor(() -> shown(home, R.id.my_card_container));
        // Only the first letter of the name shows: "A" for "Ailsa Craig".
        assertEquals("A", home.<TextView>findViewById(R.id.initials_text_view).getText().toString());
    }

    @Test
    public void logInKeepsTheAccount() throws Exception {
        MainNavigationActivity home = myAccountTab();
        tap(home, R.id.login_button);
        LoginSignUpActivity screen = follow(home, LoginSignUpActivity.class);
        assertTrue(shown(screen, R.id.login_container));

        type(screen, R.id.login_email_edit_text, "member@example.com");
        type(screen, R.id.login_password_edit_text, "wrong-password");
        tap(screen, R.id.login_button);
        // The API refuses the wrong password; the screen shows its "Uh Oh!" dialog and stays open.
        StandIn.waitFor(() -> "Uh Oh!".equals(dialogTitle()));
        assertFalse(screen.isFinishing());

        // The same screen can try again after a failed attempt; the seed's member signs in with
        // password123.
        type(screen, R.id.login_password_edit_text, "password123");
        tap(screen, R.id.login_button);
        StandIn.waitFor(screen::isFinishing);
        assertEquals(LoginSignUpActivity.LOGGING_IN, shadowOf(screen).getResultCode());
        // The kept username comes from the API's account, since the form holds only the email and
        // password.
        assertEquals("Morag Member", AppUtils.getUserObject(screen).getUsername());

        returnResult(home, screen);
        StandIn.waitFor(() -> shown(home, R.id.my_card_container));
        assertEquals("M", home.<TextView>findViewById(R.id.initials_text_view).getText().toString());
    }

    /** Asks for a reset in the login screen's dialog, as a user fills it in. */
    private static void requestReset(LoginSignUpActivity screen, String email) {
        // The forgot-password button opens a dialog with two email fields; both get the same
        // address so the dialog's checks pass.
        tap(screen, R.id.forgot_password_button);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.email_edit_text)).setText(email);
        ((TextView) dialog.findViewById(R.id.confirm_email_edit_text)).setText(email);
        dialog.findViewById(R.id.reset_button).performClick();
        // A valid request closes the dialog at once, before the API answers.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTemporaryPasswordLeadsToSettingANewOne() throws Exception {
        MainNavigationActivity home = myAccountTab();
        tap(home, R.id.login_button);
        LoginSignUpActivity screen = follow(home, LoginSignUpActivity.class);

        // An email with no account gets an error dialog, and the same login screen can then ask
        // again.
        requestReset(screen, "nobody@example.com");
        StandIn.waitFor(() -> "Uh Oh!".equals(dialogTitle()));

        // The stand-in "mails" the temporary password by printing it.
        PrintStream out = System.out;
        ByteArrayOutputStream mail = new ByteArrayOutputStream();
        // Autoflush writes each println straight into the buffer; the finally block restores the
        // real stream even when waitFor times out.
        System.setOut(new PrintStream(mail, true));
        try {
            requestReset(screen, "member@example.com");
            StandIn.waitFor(() -> screen.getString(R.string.reset_email_sent).equals(dialogTitle()));
        } finally {
            System.setOut(out);
        }
        // \S+ takes everything after "temporary password " up to the next whitespace; find() fails
        // the test if nothing printed matches.
        Matcher temporary = Pattern.compile("temporary password (\\S+)").matcher(mail.toString());
        assertTrue(temporary.find());

        type(screen, R.id.login_email_edit_text, "member@example.com");
        type(screen, R.id.login_password_edit_text, temporary.group(1));
        tap(screen, R.id.login_button);
        // peek, not get, so follow below can still take the intent off the queue.
        StandIn.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // Logging in with a temporary password keeps no user; the app asks for a new password
        // first.
        assertNull(AppUtils.getUserObject(screen));
        SetNewPasswordActivity setPassword = follow(screen, SetNewPasswordActivity.class);

        type(setPassword, R.id.email_edit_text, "member@example.com");
        type(setPassword, R.id.current_password_edit_text, temporary.group(1));
        type(setPassword, R.id.new_password_edit_text, "brandnew123");
        type(setPassword, R.id.confirm_new_password_edit_text, "brandnew123");
        tap(setPassword, R.id.update_button);
        StandIn.waitFor(setPassword::isFinishing);

        // Handing SetNewPasswordActivity's result back makes the login screen show its success
        // dialog.
        returnResult(screen, setPassword);
        assertEquals(screen.getString(R.string.password_reset_successfully), dialogTitle());

        // The email field still holds the address typed earlier, so only the password changes.
        type(screen, R.id.login_password_edit_text, "brandnew123");
        tap(screen, R.id.login_button);
        StandIn.waitFor(screen::isFinishing);
        assertEquals("member@example.com", AppUtils.getUserObject(screen).getEmail());
    }

    /** Keeps a member on the device as logging in does, with the given token. */
    private static void keepMember(String token) {
        // The token is put into the JSON unescaped, so it must hold no quote or backslash.
        ILGUser member = new Gson().fromJson("{\"email\":\"member@example.com\",\"username\":\"Morag Member\",\"token\":\"" + token + "\"}", ILGUser.class);
        // Saved before the main screen starts, so it opens as a member.
        AppUtils.saveUserObject(RuntimeEnvironment.getApplication(), member);
    }

    @Test
    public void myAccountShowsAGuestTheAdvertAndTheTerms() throws Exception {
        MainNavigationActivity home = myAccountTab();
        // With no kept user, the tab shows the advert and neither the card nor the account
        // indicator.
        assertTrue(shown(home, R.id.advert_container));
        assertFalse(shown(home, R.id.my_card_container));
        assertFalse(shown(home, R.id.account_indicator_container));

        tap(home, R.id.terms_button);
        Intent terms = shadowOf(home).getNextStartedActivity();
        // The terms button starts a view intent for a web address rather than one of the app's
        // activities; the address is matched exactly.
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://www.citylife.example/", terms.getDataString());
    }

    @Test
    public void profileShowsTheMemberAndLogsOut() throws Exception {
        // A token the API accepts, so the account check on opening My Account leaves the member
        // kept.
        keepMember("seed-token-member");
        MainNavigationActivity home = myAccountTab();
        StandIn.waitFor(() -> shown(home, R.id.my_card_container));
        assertEquals("M", home.<TextView>findViewById(R.id.initials_text_view).getText().toString());

        tap(home, R.id.initials_text_view);
        ProfileActivity profile = follow(home, ProfileActivity.class);
        assertEquals("Morag Member", profile.<TextView>findViewById(R.id.name_text_view).getText().toString());
        assertEquals("member@example.com", profile.<TextView>findViewById(R.id.email_text_view).getText().toString());

        tap(profile, R.id.delete_account_button);
        // The delete dialog is only opened here, never confirmed, so the account remains for the
        // logout step.
        assertEquals("Delete account and data?", dialogTitle());

        tap(profile, R.id.logout_button);
        // Logout clears the kept user at once, before any result reaches My Account.
        assertNull(AppUtils.getUserObject(profile));
        // A new main screen starts signed out, and the closed profile's result goes back to My Account.
        Intent back = shadowOf(profile).getNextStartedActivity();
        assertEquals(MainNavigationActivity.class.getName(), back.getComponent().getClassName());
        returnResult(home, profile);
        // Once the result is back, My Account falls back to its guest view.
        assertTrue(shown(home, R.id.advert_container));
        assertFalse(shown(home, R.id.my_card_container));
    }

    @Test
    public void aRefusedTokenLogsOutAndReturnsToTheMainScreen() throws Exception {
        // A token the API rejects: opening My Account checks it, clears the kept user and starts a
        // new main screen.
        keepMember("token-the-api-refuses");
        MainNavigationActivity home = myAccountTab();
        // peek leaves the intent queued for the getNextStartedActivity call below.
        StandIn.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertNull(AppUtils.getUserObject(home));
        Intent back = shadowOf(home).getNextStartedActivity();
        assertEquals(MainNavigationActivity.class.getName(), back.getComponent().getClassName());
        // The old main screen also shows the guest view, without waiting for the new one.
        assertTrue(shown(home, R.id.advert_container));
    }

    @Test
    public void leavingMyAccountBeforeTheAccountCheckAnswersKeepsTheMember() throws Exception {
        keepMember("seed-token-member");
        // hold() points the API setting at its own gate, so it runs before the screen that makes
        // the account check is opened; every request then waits until release().
        standIn.hold();
        MainNavigationActivity home = myAccountTab();
        // Leaves for the Home tab while the check is still held, so its answer arrives after My
        // Account is gone.
        home.<BottomNavigationView>findViewById(R.id.nav_view).setSelectedItemId(R.id.navigation_home);
        shadowOf(Looper.getMainLooper()).idle();
        // release() lets the held answer through and returns what crashed on worker threads
        // meanwhile; an empty list means nothing crashed handling the late answer.
        assertEquals(List.of(), standIn.release());
        assertNotNull(AppUtils.getUserObject(home));
    }

    @Test
    public void registeringFromOnboardingCannotBeLeft() throws Exception {
        // The joining flag, saved before the main screen starts, makes it open the sign-up screen
        // by itself; a second of looper time lets that start happen.
        AppUtils.saveIsJoining(RuntimeEnvironment.getApplication(), true);
        MainNavigationActivity home = Robolectric.setupActivity(MainNavigationActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LoginSignUpActivity screen = follow(home, LoginSignUpActivity.class);
        assertTrue(shown(screen, R.id.sign_up_container));

        // While joining from onboarding the close button is hidden and back does not finish the
        // screen.
        assertFalse(shown(screen, R.id.close_button));
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }

    private static LoginSignUpActivity loginSignUp(int requestCode) {
        // Opens the screen without the main screen, passing the requestCode extra a caller would;
        // the tests below use JOINING for the sign-up form and LOGGING_IN for the login form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginSignUpActivity.class);
        intent.putExtra("requestCode", requestCode);
        LoginSignUpActivity screen = Robolectric.buildActivity(LoginSignUpActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    @Test
    public void signUpFormsCheckEachField() throws Exception {
        LoginSignUpActivity screen = loginSignUp(LoginSignUpActivity.JOINING);
        // With every field empty, each field shows its own error at once.
        tap(screen, R.id.next_button);
        assertTrue(shown(screen, R.id.signup_email_error_text_view));
        assertEquals("Please enter a password.", screen.<TextView>findViewById(R.id.signup_password_error_text_view).getText().toString());
        assertTrue(shown(screen, R.id.signup_confirm_password_error_text_view));

        type(screen, R.id.signup_email_edit_text, "not-an-email");
        // "short" has five characters, under the eight the password check asks for, and the
        // confirmation differs as well.
        type(screen, R.id.signup_password_edit_text, "short");
        type(screen, R.id.signup_confirm_password_edit_text, "different");
        tap(screen, R.id.next_button);
        assertTrue(shown(screen, R.id.signup_email_error_text_view));
        assertEquals("Password must be at least 8 characters.", screen.<TextView>findViewById(R.id.signup_password_error_text_view).getText().toString());
        assertTrue(shown(screen, R.id.signup_confirm_password_error_text_view));
        // Any error keeps the form on its first step.
        assertTrue(shown(screen, R.id.sign_up_container));

        type(screen, R.id.signup_email_edit_text, "ailsa@example.com");
        type(screen, R.id.signup_password_edit_text, "longenough1");
        type(screen, R.id.signup_confirm_password_edit_text, "longenough1");
        tap(screen, R.id.next_button);
        // Next with valid values reveals the second step; signing up with it still empty flags
        // name, birth date and gender, and no account is kept.
        tap(screen, R.id.sign_up_button);
        assertTrue(shown(screen, R.id.name_error_text_view));
        assertTrue(shown(screen, R.id.dob_error_text_view));
        assertTrue(shown(screen, R.id.gender_error_text_view));
        assertFalse(screen.isFinishing());
        assertNull(AppUtils.getUserObject(screen));
    }

    @Test
    public void signingUpWithATakenEmailShowsTheApiMessage() throws Exception {
        LoginSignUpActivity screen = loginSignUp(LoginSignUpActivity.JOINING);
        signUp(screen, "member@example.com");
        StandIn.waitFor(() -> "Uh Oh!".equals(dialogTitle()));
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_message_text_view);
        assertEquals("An account has already been set up using this email. Please log in.", message.getText().toString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void signingUpWhenTheApiCannotBeReachedSaysSo() throws Exception {
        LoginSignUpActivity screen = loginSignUp(LoginSignUpActivity.JOINING);
        // Stopping the server after the screen has opened leaves no API to reach; the screen shows
        // its error and hides the progress spinner again.
        standIn.stop();
        signUp(screen, "ailsa@example.com");
        StandIn.waitFor(() -> "Uh Oh!".equals(dialogTitle()));
        assertFalse(screen.isFinishing());
        assertEquals(View.GONE, screen.findViewById(R.id.progress_spinner).getVisibility());
    }

    @Test
    public void logInAndResetFormsCheckEachField() throws Exception {
        LoginSignUpActivity screen = loginSignUp(LoginSignUpActivity.LOGGING_IN);
        tap(screen, R.id.login_button);
        assertTrue(shown(screen, R.id.login_email_error_text_view));
        assertTrue(shown(screen, R.id.login_password_error_text_view));
        // "member@example" is refused as an email while password123 passes, so each field is
        // judged on its own.
        type(screen, R.id.login_email_edit_text, "member@example");
        type(screen, R.id.login_password_edit_text, "password123");
        tap(screen, R.id.login_button);
        assertTrue(shown(screen, R.id.login_email_error_text_view));
        assertFalse(shown(screen, R.id.login_password_error_text_view));

        tap(screen, R.id.forgot_password_button);
        // The reset dialog checks its own fields: an unfinished address first, then two addresses
        // that differ; on either error it stays open, unlike a valid request, which closes it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.email_edit_text)).setText("member@");
        dialog.findViewById(R.id.reset_button).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.email_error_text_view).getVisibility());
        ((TextView) dialog.findViewById(R.id.email_edit_text)).setText("member@example.com");
        ((TextView) dialog.findViewById(R.id.confirm_email_edit_text)).setText("other@example.com");
        dialog.findViewById(R.id.reset_button).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.confirm_email_error_text_view).getVisibility());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void newPasswordFormChecksEachField() throws Exception {
        // Opened with no extras; each tap comes after filling the field the previous tap flagged,
        // so the errors are checked down the form, the new password both empty and too short.
        SetNewPasswordActivity screen = Robolectric.setupActivity(SetNewPasswordActivity.class);
        tap(screen, R.id.update_button);
        assertTrue(shown(screen, R.id.email_error_text_view));
        type(screen, R.id.email_edit_text, "member@example.com");
        tap(screen, R.id.update_button);
        assertTrue(shown(screen, R.id.current_password_error_text_view));
        type(screen, R.id.current_password_edit_text, "password123");
        tap(screen, R.id.update_button);
        assertEquals(screen.getString(R.string.err_new_msg_password), screen.<TextView>findViewById(R.id.new_password_error_text_view).getText().toString());
        type(screen, R.id.new_password_edit_text, "short");
        tap(screen, R.id.update_button);
        assertEquals(screen.getString(R.string.password_length_error), screen.<TextView>findViewById(R.id.new_password_error_text_view).getText().toString());
        type(screen, R.id.new_password_edit_text, "brandnew123");
        tap(screen, R.id.update_button);
        assertTrue(shown(screen, R.id.confirm_new_password_error_text_view));
        // With the confirmation still empty, the form does not finish.
        assertFalse(screen.isFinishing());
    }
}
