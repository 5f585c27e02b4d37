/*
 * Drives a three-stage account screen: a login panel, a sign-up panel for email and passwords, and
 * a completion panel for name, date of birth, gender and email opt-in. One panel is shown at a
 * time. Each fade-out method hides the current container and, when its animation ends, fades in
 * the next, while the close button icon and header text follow the stage held in
 * isCompletingSignUp. The validate methods mark bad fields and show error labels, and only a fully
 * valid form reaches a network call. Login, account creation and password reset each run on a new
 * thread, show the spinner first and post UI changes back with runOnUiThread; success saves the
 * user through AppUtils and finishes with a result code, and failure shows a dialog.
 */
package com.fenvivel.ilg.UserAccount;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvivel.ilg.API.UserAPI;
import com.fenvivel.ilg.Models.ILGUser;
import com.fenvivel.ilg.R;
import com.fenvivel.ilg.Utils.AppUtils;
import com.fenvivel.ilg.Utils.GenericDialog;
import com.fenvivel.ilg.Utils.SGEditText;
import com.fenvivel.ilg.Utils.SGLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Acts as its own click listener for every button, as the selection listener for the gender
 * spinner, and as the callback that ResetPasswordDialog hands the entered email to.
 */
public class LoginSignUpActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, ResetPasswordInterface {

    private Button closeButton;
    private ProgressBar progressSpinner;
    private ImageView progressSpinnerMiddle;

    private TextView headerTextView;

    //LOGIN
    private ConstraintLayout loginContainer;
    private TextView loginEmailTitleTextView;
    private SGEditText loginEmailEditText;
    private TextView loginEmailErrTextView;
    private TextView loginPasswordTitleTextView;
    private SGEditText loginPasswordEditText;
    private TextView loginPasswordErrTextView;
    private Button forgotPasswordButton;
    private Button loginButton;
    private TextView dontHaveTextView;
    private Button goToSignUpButton;

    //SIGN UP
    private ConstraintLayout signUpContainer;
    private TextView signUpEmailTitleTextView;
    private SGEditText signUpEmailEditText;
    private TextView signUpEmailErrTextView;
    private TextView signUpPasswordTitleTextView;
    private SGEditText signUpPasswordEditText;
    private TextView signUpPasswordErrTextView;
    private TextView signUpConfPasswordTitleTextView;
    private SGEditText signUpConfPasswordEditText;
    private TextView signUpConfPasswordErrTextView;
    private Button nextButton;
    private TextView alreadyHaveTextView;
    private Button goToLoginButton;

    //COMPLETE SIGN UP
    private ConstraintLayout completeSignUpContainer;
    private TextView nameTitleTextView;
    private SGEditText nameEditText;
    private TextView nameErrTextView;
    private TextView dobTitleTextView;
    private SGEditText dobEditText;
    private TextView dobErrTextView;
    private TextView genderTitleTextView;
    private SGLinearLayout genderEditText;
    private Spinner genderSpinner;
    private Button acceptEmailsButton;
    private TextView genderErrTextView;
    private Button signUpButton;

    private Context mContext;
    /**
     * Read from the launching intent in onCreate; JOINING opens straight onto the sign-up panel,
     * and any other value leaves the login panel showing.
     */
    private int requestCode;

    /**
     * These codes are used both as request codes and as result codes: LOGGING_IN is returned to
     * the caller after a login and after a new account alike, SETTING_PASSWORD starts
     * SetNewPasswordActivity, and PASSWORD_SET_SUCCESSFUL is the result that activity is expected
     * to return.
     */
    public static int JOINING = 102;
    public static int LOGGING_IN = 101;
    public static int SETTING_PASSWORD = 201;
    public static int PASSWORD_SET_SUCCESSFUL = 211;

    /**
     * True only while the completion panel is showing; it makes the close button step back to the
     * sign-up panel instead of finishing the activity.
     */
    private boolean isCompletingSignUp = false;

    /**
     * When true, the close button is hidden and back presses are ignored, so the screen is only
     * left when a successful login or sign-up finishes it.
     */
    private boolean registering = false;

    //GENDER OPTIONS AND DATE PICKER:
    ArrayList<String> genders = new ArrayList<>();
    /**
     * Shared by the date picker's starting date and its onDateSet handler, so reopening the picker
     * starts on the last chosen date; before any pick it holds the current time.
     */
    final Calendar myCalendar = Calendar.getInstance();

    //SIGN UP FIELDS:
    String signUpEmail = "";
    String signUpPassword = "";
    String signUpConfirmPassword = "";

    //GENDER:
    String selectedGender = "Select...";

    //DOB:
    String subscriberDOB = "";

    //NAME:
    String userName = "";

    //EMAIL ALERTS:
    boolean acceptEmails = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_signup);
        mContext = LoginSignUpActivity.this;

        // Defaults to LOGGING_IN when the intent carries no extra, so the login panel is the
        // starting stage.
        requestCode = getIntent().getIntExtra("requestCode", LOGGING_IN);
        registering = getIntent().getBooleanExtra("registering", false);

        progressSpinner = findViewById(R.id.progress_spinner);
        progressSpinnerMiddle = findViewById(R.id.progress_spinner_middle);

        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(this);
        // The close icon is swapped for a back icon while the completion panel shows, and restored
        // when leaving it.
        closeButton.setBackgroundResource(R.drawable.ic_close);

        if (registering) {
            //DONT BE ALLOWED TO CLOSE THE PAGE IF REGISTERING
            closeButton.setVisibility(View.INVISIBLE);
        }


        headerTextView = findViewById(R.id.header_text_view);
        //LOGIN
        loginContainer = findViewById(R.id.login_container);
        loginEmailTitleTextView = findViewById(R.id.login_email_title_text_view);
        loginEmailEditText = findViewById(R.id.login_email_edit_text);
        loginEmailErrTextView = findViewById(R.id.login_email_error_text_view);
        loginPasswordTitleTextView = findViewById(R.id.login_password_title_text_view);
        loginPasswordEditText = findViewById(R.id.login_password_edit_text);
        loginPasswordErrTextView = findViewById(R.id.login_password_error_text_view);
        forgotPasswordButton = findViewById(R.id.forgot_password_button);
        forgotPasswordButton.setOnClickListener(this);
        loginButton = findViewById(R.id.login_button);
        loginButton.setOnClickListener(this);
        dontHaveTextView = findViewById(R.id.dont_have_account_text_view);
        goToSignUpButton = findViewById(R.id.login_sign_up_button);
        goToSignUpButton.setOnClickListener(this);

        //SIGN UP
        signUpContainer = findViewById(R.id.sign_up_container);
        signUpEmailTitleTextView = findViewById(R.id.signup_email_title_text_view);
        signUpEmailEditText = findViewById(R.id.signup_email_edit_text);
        signUpEmailErrTextView = findViewById(R.id.signup_email_error_text_view);
        signUpPasswordTitleTextView = findViewById(R.id.signup_password_title_text_view);
        signUpPasswordEditText = findViewById(R.id.signup_password_edit_text);
        signUpPasswordErrTextView = findViewById(R.id.signup_password_error_text_view);
        signUpConfPasswordTitleTextView = findViewById(R.id.signup_confirm_password_title_text_view);
        signUpConfPasswordEditText = findViewById(R.id.signup_confirm_password_edit_text);
        signUpConfPasswordErrTextView = findViewById(R.id.signup_confirm_password_error_text_view);
        nextButton = findViewById(R.id.next_button);
        nextButton.setOnClickListener(this);
        alreadyHaveTextView = findViewById(R.id.already_have_account_text_view);
        goToLoginButton = findViewById(R.id.sign_up_login_button);
        goToLoginButton.setOnClickListener(this);

        //COMPLETE SIGN UP
        completeSignUpContainer = findViewById(R.id.sign_up_next_container);
        nameTitleTextView = findViewById(R.id.name_title_text_view);
        nameEditText = findViewById(R.id.name_edit_text);
        nameErrTextView = findViewById(R.id.name_error_text_view);
        dobTitleTextView = findViewById(R.id.dob_title_text_view);
        dobEditText = findViewById(R.id.dob_edit_text);
        dobEditText.setOnClickListener(this);
        dobErrTextView = findViewById(R.id.dob_error_text_view);
        genderTitleTextView = findViewById(R.id.gender_title_text_view);
        genderEditText = findViewById(R.id.gender_edit_text);
        genderSpinner = findViewById(R.id.gender_spinner);
        genderSpinner.setOnItemSelectedListener(this);
        acceptEmailsButton = findViewById(R.id.accept_emails_button);
        // Starts unchecked to match acceptEmails being false.
        acceptEmailsButton.setBackground(mContext.getDrawable(R.drawable.ic_check_unselected));
        acceptEmailsButton.setOnClickListener(this);
        // The order of this list matters: onItemSelected maps the spinner position straight to an
        // index here, so the adapter and the list must share the same entries in the same order,
        // with the placeholder at index 0.
        genders = new ArrayList<>();
        genders.add("Select...");
        genders.add("Male");
        genders.add("Female");
        genders.add("Prefer not to say");
        genders.add("Other");
        GenderAdapter adapter = new GenderAdapter(getApplicationContext(), genders);
        genderSpinner.setAdapter(adapter);
        genderSpinner.setOnItemSelectedListener(this);
        genderErrTextView = findViewById(R.id.gender_error_text_view);
        signUpButton = findViewById(R.id.sign_up_button);
        signUpButton.setOnClickListener(this);

        // Joining reuses the same transition as the go-to-sign-up button, setting the sign-up
        // header and fading the login panel out so the sign-up panel fades in.
        if (requestCode == JOINING) {
            runOnUiThread(new Runnable() {
                public void run() {
                    String signUp = mContext.getResources().getString(R.string.sign_up);
                    headerTextView.setText(signUp);
                    fadeOutLogin();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // While registering, back does nothing, matching the hidden close button, so the user
        // cannot dismiss the screen part way.
        if (!registering) {
            super.onBackPressed();
        }
    }

    /**
     * Called before each click action so no text field keeps focus and the soft keyboard is hidden
     * before a dialog, animation or validation runs.
     */
    private void clearScreenFocus() {
        loginEmailEditText.clearFocus();
        loginPasswordEditText.clearFocus();
        signUpEmailEditText.clearFocus();
        signUpConfPasswordEditText.clearFocus();
        signUpPasswordEditText.clearFocus();
        nameEditText.clearFocus();

        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(loginEmailEditText.getWindowToken(),0);
        inputMethodManager.hideSoftInputFromWindow(loginPasswordEditText.getWindowToken(),0);
        inputMethodManager.hideSoftInputFromWindow(signUpEmailEditText.getWindowToken(),0);
        inputMethodManager.hideSoftInputFromWindow(signUpConfPasswordEditText.getWindowToken(),0);
        inputMethodManager.hideSoftInputFromWindow(signUpPasswordEditText.getWindowToken(),0);
        inputMethodManager.hideSoftInputFromWindow(nameEditText.getWindowToken(),0);
    }

    /**
     * Errors are reset first so marks from an earlier attempt do not stay; each field is then
     * checked on its own so every problem shows in one pass.
     */
    private void validateLoginForm() {
        loginEmailEditText.clearError();
        loginEmailErrTextView.setVisibility(View.INVISIBLE);
        loginPasswordEditText.clearError();
        loginPasswordErrTextView.setVisibility(View.INVISIBLE);

        boolean fieldCheckerFailed = false;

        // An empty email and a malformed one share the same error label; for example "a@b" is
        // non-empty but fails the pattern check.
        if (loginEmailEditText.getText().toString().trim().equalsIgnoreCase("")) {
            fieldCheckerFailed = true;
            loginEmailEditText.setHasError();
            loginEmailErrTextView.setVisibility(View.VISIBLE);
        } else {
            if (isValidEmail(loginEmailEditText.getText().toString().trim())) {
                loginEmailEditText.clearError();
                loginEmailErrTextView.setVisibility(View.INVISIBLE);
            } else {
                fieldCheckerFailed = true;
                loginEmailEditText.setHasError();
                loginEmailErrTextView.setVisibility(View.VISIBLE);
            }
        }

        // The password is only required to be non-empty after trimming, so "   " counts as empty;
        // length rules apply only at sign-up.
        if (loginPasswordEditText.getText().toString().trim().equalsIgnoreCase("")) {
            fieldCheckerFailed = true;
            loginPasswordEditText.setHasError();
            loginPasswordErrTextView.setVisibility(View.VISIBLE);
        } else {
            loginPasswordEditText.clearError();
            loginPasswordErrTextView.setVisibility(View.INVISIBLE);
        }

        // The network call starts only when both fields passed.
        if (!fieldCheckerFailed) {
            logInUser();
        }
    }

    public final static boolean isValidEmail(CharSequence target) {
        Log.d("EMAIL", "Email is: " + target);
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Both values are read and trimmed on the calling thread before the worker starts, so the
     * thread only uses these final copies.
     */
    private void logInUser() {
        final String email = loginEmailEditText.getText().toString().trim();
        final String password = loginPasswordEditText.getText().toString().trim();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // showSpinner posts to the UI thread, so calling it from this worker is
                    // allowed.
                    showSpinner();
                    UserAPI.loginILGUser(mContext, email, password, new UserAPI.APILoginUserCallback() {
                        @Override
                        public void onResponse(ILGUser ilgUser, String errMessage, boolean successful) {
                            // The password field is cleared on every response, whether it
                            // succeeded or not. This runs on a worker thread, so it is posted.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    loginPasswordEditText.setText("");
                                }
                            });

                            if (successful) {
                                stopSpinner();
                                // A user flagged with a temporary password is sent to
                                // SetNewPasswordActivity and is not saved here; this activity
                                // stays open and onActivityResult handles the outcome.
                                if (ilgUser.getTempPassword()) {
                                    Intent intent = new Intent(mContext, SetNewPasswordActivity.class);
                                    startActivityForResult(intent, SETTING_PASSWORD);
                                } else {
                                    // A normal login saves the returned user, returns LOGGING_IN
                                    // to the caller and closes the screen.
                                    AppUtils.saveUserObject(mContext, ilgUser);
                                    Intent intent = new Intent();
                                    setResult(LOGGING_IN, intent);
                                    finish();
                                }
                            } else {
                                // On failure the message supplied by the API is shown as is, and
                                // the spinner is hidden.
                                genericErrorMessage("Uh Oh!", errMessage);
                                stopSpinner();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Exceptions thrown while starting the login land here; the same password
                    // clearing is posted and a fixed message replaces the API's text.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            loginPasswordEditText.setText("");
                        }
                    });
                    genericErrorMessage("Error", "There was an error logging in. Please try again.");
                    stopSpinner();
                }
            }
        }).start();

    }

    /**
     * The locals below shadow the fields of the same name; the fields are only written, through
     * this, once every check passes.
     */
    private void validateSignUpForm() {
        signUpEmailEditText.clearError();
        signUpEmailErrTextView.setVisibility(View.INVISIBLE);
        signUpPasswordEditText.clearError();
        signUpPasswordErrTextView.setVisibility(View.INVISIBLE);
        signUpConfPasswordEditText.clearError();
        signUpConfPasswordErrTextView.setVisibility(View.INVISIBLE);

        boolean fieldCheckerFailed = false;

        String signUpEmail = signUpEmailEditText.getText().toString().trim();

        // As at login, an empty email and an invalid one share one error label.
        if (signUpEmail.equalsIgnoreCase("")) {
            fieldCheckerFailed = true;
            signUpEmailEditText.setHasError();
            signUpEmailErrTextView.setVisibility(View.VISIBLE);
        } else {
            if (isValidEmail(signUpEmailEditText.getText().toString().trim())) {
                signUpEmailEditText.clearError();
                signUpEmailErrTextView.setVisibility(View.INVISIBLE);
            } else {
                fieldCheckerFailed = true;
                signUpEmailEditText.setHasError();
                signUpEmailErrTextView.setVisibility(View.VISIBLE);
            }
        }

        String signUpPassword = signUpPasswordEditText.getText().toString().trim();

        // The password label's text is set per case, so one label serves both rules: after
        // trimming, "abc1234" (7 characters) gets the length message and "abc12345" (8) passes.
        if (signUpPassword.equalsIgnoreCase("")) {
            fieldCheckerFailed = true;
            signUpPasswordEditText.setHasError();
            signUpPasswordErrTextView.setText("Please enter a password.");
            signUpPasswordErrTextView.setVisibility(View.VISIBLE);
        } else {
            if (signUpPassword.length() < 8) {
                fieldCheckerFailed = true;
                signUpPasswordEditText.setHasError();
                signUpPasswordErrTextView.setText("Password must be at least 8 characters.");
                signUpPasswordErrTextView.setVisibility(View.VISIBLE);
            } else {
                signUpPasswordEditText.clearError();
                signUpPasswordErrTextView.setVisibility(View.INVISIBLE);
            }
        }

        String signUpConfPassword = signUpConfPasswordEditText.getText().toString().trim();

        // The confirmation is compared with a case-sensitive equals after trimming both values; an
        // empty confirmation and a mismatch show the same label.
        if (signUpConfPassword.equalsIgnoreCase("")) {
            fieldCheckerFailed = true;
            signUpConfPasswordEditText.setHasError();
            signUpConfPasswordErrTextView.setVisibility(View.VISIBLE);
        } else {
            if (signUpPassword.equals(signUpConfPassword)) {
                signUpConfPasswordEditText.clearError();
                signUpConfPasswordErrTextView.setVisibility(View.INVISIBLE);
            } else {
                fieldCheckerFailed = true;
                signUpConfPasswordEditText.setHasError();
                signUpConfPasswordErrTextView.setVisibility(View.VISIBLE);
            }
        }

        // The values are stored and isCompletingSignUp is set before the transition, so the close
        // button already acts as back when the completion panel appears.
        if (!fieldCheckerFailed) {
            this.signUpEmail = signUpEmail;
            this.signUpPassword = signUpPassword;
            this.signUpConfirmPassword = signUpConfPassword;
            isCompletingSignUp = true;
            runOnUiThread(new Runnable() {
                public void run() {
                    closeButton.setBackgroundResource(R.drawable.ic_back);
                    String completeSignUp = mContext.getResources().getString(R.string.complete_sign_up);
                    headerTextView.setText(completeSignUp);
                    fadeOutSignUp(true);
                }
            });
        }
    }

    /**
     * Clears all three error marks first, then checks name, date of birth and gender independently
     * so every missing value is flagged together.
     */
    private void validateCompleteForm() {
        nameEditText.clearError();
        nameErrTextView.setVisibility(View.INVISIBLE);
        dobEditText.clearError();
        dobErrTextView.setVisibility(View.INVISIBLE);
        genderEditText.clearError();
        genderErrTextView.setVisibility(View.INVISIBLE);

        boolean fieldCheckerFailed = false;

        String name = nameEditText.getText().toString().trim();

        if (name.equalsIgnoreCase("")) {
            fieldCheckerFailed = true;
            nameEditText.setHasError();
            nameErrTextView.setVisibility(View.VISIBLE);
        } else {
            nameEditText.clearError();
            nameErrTextView.setVisibility(View.INVISIBLE);
        }

        // Date of birth is checked through subscriberDOB rather than the text box, since only the
        // picker's handler sets that field.
        if (subscriberDOB.equalsIgnoreCase("")) {
            fieldCheckerFailed = true;
            dobEditText.setHasError();
            dobErrTextView.setVisibility(View.VISIBLE);
        } else {
            dobEditText.clearError();
            dobErrTextView.setVisibility(View.INVISIBLE);
        }

        // Gender fails when empty or still the "Select..." placeholder, the value it holds before
        // any real choice.
        if (selectedGender.equalsIgnoreCase("") || selectedGender.equalsIgnoreCase("Select...")) {
            fieldCheckerFailed = true;
            genderEditText.setHasError();
            genderErrTextView.setVisibility(View.VISIBLE);
        } else {
            genderEditText.clearError();
            genderErrTextView.setVisibility(View.INVISIBLE);
        }

        if (!fieldCheckerFailed) {
            //START ADDING A USER THROUGH THE API
            ILGUser ilgUser = new ILGUser();
            ilgUser.setEmail(signUpEmail);
            ilgUser.setPassword(signUpPassword);
            ilgUser.setGender(selectedGender);
            ilgUser.setUsername(name);
            ilgUser.setDob(subscriberDOB);
            ilgUser.setAcceptedEmails(acceptEmails);

            createSubscriber(ilgUser);
        }
    }

    /**
     * Follows the same worker pattern as logInUser, but with no temporary-password branch; it
     * saves the user returned by the API, not the one sent.
     */
    private void createSubscriber(final ILGUser ilgUser) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    showSpinner();

                    UserAPI.createILGUser(ilgUser, new UserAPI.APICreateUserCallback() {
                        @Override
                        public void onResponse(ILGUser createdUser, String errMessage, boolean successful) {
                            if (successful) {
                                stopSpinner();
                                AppUtils.saveUserObject(mContext, createdUser);
                                Intent intent = new Intent();
                                // Returns LOGGING_IN, so the caller sees the same result code
                                // after sign-up as after login.
                                setResult(LOGGING_IN, intent);
                                finish();
                            } else {
                                genericErrorMessage("Uh Oh!", errMessage);
                                stopSpinner();
                            }
                        }
                    });
                } catch (Exception e) {
                    genericErrorMessage("Uh Oh!", "There was an issue creating your account. Please try again.");
                    stopSpinner();
                }
            }
        }).start();
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the stored fields, so each branch handles exactly
        // one widget.
        if (view == closeButton) {
            clearScreenFocus();
            // During the completion stage, close steps back to the sign-up panel; the sign-up text
            // fields keep what was typed. Otherwise the activity finishes with no result set.
            if (isCompletingSignUp) {
                isCompletingSignUp = false;
                runOnUiThread(new Runnable() {
                    public void run() {
                        closeButton.setBackgroundResource(R.drawable.ic_close);
                        String signUp = mContext.getResources().getString(R.string.sign_up);
                        headerTextView.setText(signUp);
                        fadeOutNextContainer();
                    }
                });
            } else {
                finish();
            }
        } else if (view == forgotPasswordButton) {
            clearScreenFocus();
            runOnUiThread(new Runnable() {
                public void run() {
                    // This activity is passed as the reset callback, so the dialog reports the
                    // entered email through emailToResetFor.
                    ResetPasswordDialog.showResetPasswordDialog(mContext, LoginSignUpActivity.this, LoginSignUpActivity.this);
                }
            });
        } else if (view == loginButton) {
            clearScreenFocus();
            validateLoginForm();
        } else if (view == goToSignUpButton) {
            clearScreenFocus();
            runOnUiThread(new Runnable() {
                public void run() {
                    String signUp = mContext.getResources().getString(R.string.sign_up);
                    headerTextView.setText(signUp);
                    fadeOutLogin();
                }
            });
        } else if (view == nextButton) {
            clearScreenFocus();
            validateSignUpForm();
        } else if (view == goToLoginButton) {
            clearScreenFocus();
            runOnUiThread(new Runnable() {
                public void run() {
                    String login = mContext.getResources().getString(R.string.login);
                    headerTextView.setText(login);
                    fadeOutSignUp(false);
                }
            });
        } else if (view == signUpButton) {
            clearScreenFocus();
            validateCompleteForm();
        } else if (view == dobEditText) {
            clearScreenFocus();
            runOnUiThread(new Runnable() {
                public void run() {
                    dobEditText.clearError();
                    dobErrTextView.setVisibility(View.INVISIBLE);
                    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            // The picker's month is zero-based, as Calendar.MONTH expects, so the
                            // values go straight into the shared calendar.
                            myCalendar.set(Calendar.YEAR, year);
                            myCalendar.set(Calendar.MONTH, monthOfYear);
                            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            updateDateLabel();
                        }

                    };

                    DatePickerDialog datePickerDialog = new DatePickerDialog(LoginSignUpActivity.this, date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH));
                    // Capping the picker at the current time prevents a date of birth in the
                    // future.
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                    datePickerDialog.show();
                }
            });
        } else if (view == acceptEmailsButton) {
            clearScreenFocus();
            runOnUiThread(new Runnable() {
                public void run() {
                    // The flag and the check icon are changed together so the button always shows
                    // the value that will be sent.
                    if (acceptEmails) {
                        acceptEmails = false;
                        acceptEmailsButton.setBackground(mContext.getDrawable(R.drawable.ic_check_unselected));
                    } else {
                        acceptEmails = true;
                        acceptEmailsButton.setBackground(mContext.getDrawable(R.drawable.ic_check_selected));
                    }
                }
            });
        }
    }

    /**
     * Formats the chosen date as day, short month and year; for example 5 March 2001 becomes "05
     * Mar 2001". Locale.US keeps the month abbreviation in English on every device, and the same
     * string is both displayed and stored in subscriberDOB.
     */
    private void updateDateLabel() {
        String myFormat = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        String dob = sdf.format(myCalendar.getTime());
        dobEditText.setText(dob);
        this.subscriberDOB = dob;
    }

    /**
     * The container is made visible before its alpha animates to 1 over 100 ms, since a GONE view
     * draws nothing.
     */
    private void fadeInLogin() {
        runOnUiThread(new Runnable() {
            public void run() {
                loginContainer.setVisibility(View.VISIBLE);
                loginContainer.animate().alpha(1f).setDuration(100);
            }
        });
    }

    /**
     * Fades the login panel to transparent over 100 ms and, only when that ends, hides it and
     * fades in the sign-up panel.
     */
    private void fadeOutLogin() {
        runOnUiThread(new Runnable() {
            public void run() {
                AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                    }

                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The container's animator keeps its listener for later animations, so it
                        // is cleared here; otherwise the next fade-in on this view would run this
                        // end handler again.
                        animation.removeListener(this);
                        loginContainer.animate().setListener(null).scaleX(1f);
                        loginContainer.setVisibility(View.GONE);
                        fadeInSignUp();
                    }
                };
                loginContainer.animate().alpha(0f).setDuration(100).setListener(animatorListenerAdapter);
            }
        });
    }

    private void fadeInSignUp() {
        runOnUiThread(new Runnable() {
            public void run() {
                signUpContainer.setVisibility(View.VISIBLE);
                signUpContainer.animate().alpha(1f).setDuration(100);
            }
        });
    }

    /**
     * proceedingNext picks the destination once the sign-up panel has faded out: true opens the
     * completion panel, false returns to login.
     */
    private void fadeOutSignUp(final boolean proceedingNext) {
        runOnUiThread(new Runnable() {
            public void run() {
                AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                    }

                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animation.removeListener(this);
                        // Clearing the listener stops a later animation on this container from
                        // repeating the transition.
                        signUpContainer.animate().setListener(null).scaleX(1f);
                        signUpContainer.setVisibility(View.GONE);

                        if (proceedingNext) {
                            fadeInNextContainer();
                        } else {
                            fadeInLogin();
                        }
                    }
                };
                signUpContainer.animate().alpha(0f).setDuration(100).setListener(animatorListenerAdapter);
            }
        });
    }

    /**
     * Shows the completion panel and fades its alpha up to 1 over 100 ms.
     */
    private void fadeInNextContainer() {
        runOnUiThread(new Runnable() {
            public void run() {
                completeSignUpContainer.setVisibility(View.VISIBLE);
                completeSignUpContainer.animate().alpha(1f).setDuration(100);
            }
        });
    }

    /**
     * Used by the close button in the completion stage; the completion panel fades out and the
     * sign-up panel fades back in.
     */
    private void fadeOutNextContainer() {
        runOnUiThread(new Runnable() {
            public void run() {
                AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                    }

                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animation.removeListener(this);
                        // Clearing the listener stops a later animation on this container from
                        // repeating the transition.
                        completeSignUpContainer.animate().setListener(null).scaleX(1f);
                        completeSignUpContainer.setVisibility(View.GONE);
                        fadeInSignUp();
                    }
                };
                completeSignUpContainer.animate().alpha(0f).setDuration(100).setListener(animatorListenerAdapter);
            }
        });
    }

    /**
     * Public and posted to the UI thread, so the worker threads above can call it directly.
     */
    public void showSpinner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressSpinner.setVisibility(View.VISIBLE);
                progressSpinnerMiddle.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Hides both spinner views; it is safe to call from any thread because the change is posted.
     */
    public void stopSpinner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressSpinner.setVisibility(View.GONE);
                progressSpinnerMiddle.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The position indexes the genders list, so the placeholder at index 0 maps back to
        // "Select..." and keeps the form invalid.
        selectedGender = genders.get(i);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Posts an error dialog with an OK button, so worker threads and callbacks can call it without
     * switching threads first.
     */
    public void genericErrorMessage(final String title, final String message) {
        runOnUiThread(new Runnable() {
            public void run() {
                GenericDialog.showGenericDialog(mContext, LoginSignUpActivity.this, title, mContext.getString(R.string.ok), "ERROR", message);
            }
        });
    }

    /**
     * Called by ResetPasswordDialog with the entered email; the request runs on a new thread with
     * the spinner shown.
     */
    @Override
    public void emailToResetFor(final String email) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    showSpinner();
                    UserAPI.resetPassword(email, new UserAPI.APIResetPasswordCallback() {
                        @Override
                        public void onResponse(String errMessage, boolean successful) {
                            // The spinner is hidden before either outcome is shown.
                            stopSpinner();
                            if (successful) {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        GenericDialog.showGenericDialog(mContext, LoginSignUpActivity.this, mContext.getString(R.string.reset_email_sent), mContext.getString(R.string.ok), "SUCCESS", mContext.getString(R.string.reset_email_sent_desc));
                                    }
                                });
                            } else {
                                // A failed reset shows a fixed message rather than the API's
                                // errMessage.
                                genericErrorMessage("Uh Oh!", "There was an issue sending your reset password email, please check your email is correct and try again.");
                            }
                        }
                    });
                } catch (Exception e) {
                    // Exceptions thrown while starting the request show the same fixed message as
                    // a failed response.
                    genericErrorMessage("Uh Oh!", "There was an issue sending your reset password email, please check your email is correct and try again.");
                    stopSpinner();
                }
            }
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The requestCode parameter shadows the field of the same name. Only a successful password
        // change from SetNewPasswordActivity shows the confirmation dialog; the screen stays open
        // and no user is saved here.
        if (requestCode == SETTING_PASSWORD && resultCode == PASSWORD_SET_SUCCESSFUL) {
            runOnUiThread(new Runnable() {
                public void run() {
                    GenericDialog.showGenericDialog(mContext, LoginSignUpActivity.this, mContext.getString(R.string.password_reset_successfully), mContext.getString(R.string.ok), "SUCCESS", mContext.getString(R.string.password_reset_successfully_info));
                }
            });
        }
    }
}
