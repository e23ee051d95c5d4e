/*
 * Shows the profile and starts its editors and avatar changes. onCreate takes an optional "bitmap"
 * extra and binds every row to one PersonalInfoClickListener. onResume calls showUserInfo, which
 * reads AccountState again and fills the texts and avatar. pickImage and takePhoto start the
 * system picker or camera, and onActivityResult saves the result through InfoUploadPhoto.saveImage
 * and hands the file to uploadAvatar, which shows a waiting dialog and sends an
 * UploadAvatarRequest.
 */
package com.priberen.waa.live.PersonalInfo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.api.RequestManager;
import com.priberen.waa.live.api.UploadAvatarRequest;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.util.UiUtils;

import java.io.File;
import java.util.Calendar;

/**
 * Profile screen: avatar, nickname, gender and birthday from AccountState, each row opening its
 * editor, plus logout. The avatar is taken with the camera or picked from the gallery and uploaded
 * at once.
 */
public class PersonalInfo extends Activity {

    /**
     * onActivityResult handles both codes alike; their values are the reverse of
     * InfoUploadPhoto's, where 1 is the camera.
     */
    static final int REQUEST_PICK_IMAGE = 1;
    static final int REQUEST_TAKE_PHOTO = 2;

    UploadPhotoPopup photoPopup;
    /**
     * Both are built by the field initialisers, before onCreate runs, and each is given this
     * activity.
     */
    View.OnClickListener photoClickListener = new PersonalInfoPhotoClickListener(this);
    ResultCallback logoutCallback = new PersonalInfoLogoutCallback(this);

    ImageView avatarImage;
    private TextView nicknameText;
    private TextView genderText;
    private TextView ageText;

    /**
     * nickname, sex, age and the birth parts are reset by each showUserInfo call and are
     * package-visible.
     */
    String nickname;
    /** "M" or "F". */
    String sex;
    String age;
    String birthYear;
    String birthMonth;
    String birthDay;

    /** The picture handed back by InfoUploadPhoto, shown instead of the stored avatar. */
    private Bitmap photoBitmap;

    private void initViews() {
        PersonalInfoClickListener rowListener = new PersonalInfoClickListener(this);
        findViewById(R.id.personal_back).setOnClickListener(rowListener);
        findViewById(R.id.personal_photo).setOnClickListener(rowListener);
        findViewById(R.id.personal_nickname).setOnClickListener(rowListener);
        findViewById(R.id.personal_gender).setOnClickListener(rowListener);
        findViewById(R.id.personal_age).setOnClickListener(rowListener);
        findViewById(R.id.personal_quit).setOnClickListener(rowListener);

        avatarImage = (ImageView) findViewById(R.id.personal_info_avatar);
        nicknameText = (TextView) findViewById(R.id.personal_info_nickname);
        genderText = (TextView) findViewById(R.id.personal_info_gender);
        ageText = (TextView) findViewById(R.id.personal_info_age);
    }

    /**
     * Reads the profile from AccountState, where the birthday is kept as "yyyy-M-d";
     * a missing or unreadable birthday counts as today.
     */
    private void showUserInfo() {
        AccountState account = AccountState.getInstance();
        nickname = account.getNickname();
        sex = account.getSex();

        // Today's date is the default, so a missing birthday gives age 0. MONTH counts from 0,
        // hence the +1.
        Calendar today = Calendar.getInstance();
        birthYear = Integer.toString(today.get(Calendar.YEAR));
        birthMonth = Integer.toString(today.get(Calendar.MONTH) + 1);
        birthDay = Integer.toString(today.get(Calendar.DAY_OF_MONTH));
        String date = account.getBirthday();
        if (!TextUtils.isEmpty(date)) {
            // Parts are trimmed and reparsed, so "1990 - 05 - 07" gives "1990", "5", "7", with no
            // leading zeros.
            String[] parts = date.split("-");
            try {
                // Any other number of parts keeps today's date. If a later part fails to parse,
                // the earlier ones are already set: "1990-x-3" sets the year to 1990 but keeps
                // today's month and day.
                if (parts.length == 3) {
                    birthYear = Integer.toString(Integer.parseInt(parts[0].trim()));
                    birthMonth = Integer.toString(Integer.parseInt(parts[1].trim()));
                    birthDay = Integer.toString(Integer.parseInt(parts[2].trim()));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Counts calendar years only, so a birth year ten years back gives 10 even if this year's
        // birthday is still ahead. A future year is clamped to 0.
        age = Integer.toString(Math.max(0, today.get(Calendar.YEAR) - Integer.parseInt(birthYear)));

        nicknameText.setText(nickname);
        // Only "F" shows the female label; any other value, including null, shows the male one.
        genderText.setText("F".equals(sex) ? "女" : "男");
        ageText.setText(age);

        // Order of choice: the handed-back bitmap first, then the default drawable when no URL is
        // stored, otherwise the stored URL.
        if (photoBitmap != null) {
            avatarImage.setImageBitmap(photoBitmap);
        } else if (TextUtils.isEmpty(account.getAvatarUrl())) {
            avatarImage.setImageResource(R.drawable.img_personal_avatar);
        } else {
            UiUtils.displayAvatar(account.getAvatarUrl(), avatarImage, true);
        }
    }

    /** Opens the gallery; the chosen picture comes back in onActivityResult. */
    final void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /** Opens the camera; the photo comes back in onActivityResult. */
    final void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /** Sends the picture as the new avatar; the handler stores and shows the returned URL. */
    final void uploadAvatar(File file) {
        UiUtils.showWaitingDialog(this, getString(R.string.waiting_dialog_communicating));
        RequestManager.getInstance().execute(
                new UploadAvatarRequest(AccountState.getInstance().getPlatUid(), file),
                new PersonalInfoAvatarUploadHandler(this, this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PICK_IMAGE || requestCode == REQUEST_TAKE_PHOTO) {
            File file = InfoUploadPhoto.saveImage(this, data);
            if (file != null) {
                // Cleared so that showUserInfo stops preferring the picture handed over by
                // InfoUploadPhoto and shows the stored avatar instead.
                photoBitmap = null;
                uploadAvatar(file);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_personal_info);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getParcelable gives null when the key is absent, in which case the stored avatar
            // shows.
            photoBitmap = extras.getParcelable("bitmap");
        }
        // Only binds the views; the values are filled in onResume, which runs after onCreate.
        initViews();
    }

    /** Runs again when an editor closes, so the saved values show. */
    @Override
    protected void onResume() {
        super.onResume();
        // Reads AccountState again on every resume, so values saved elsewhere show here.
        showUserInfo();
    }
}
