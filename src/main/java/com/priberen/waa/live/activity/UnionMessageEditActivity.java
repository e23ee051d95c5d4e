/*
 * Edits the current union's icon, description and notice board, and fills the fields from the
 * UnionInfo singleton. A new icon comes from the camera (captureImage, request 37) or from the
 * gallery (pickImage, request 18). onActivityResult sends either image through cropImage; the
 * square crop comes back under request 3 as a bitmap that is saved to the app's files and uploaded
 * with UploadGuildLogoRequest. submit checks both text lengths and only then sends
 * ChangeGuildTextRequest, and results go to UnionLogoUpdateHandler and UnionTextUpdateHandler.
 */
package com.priberen.waa.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priberen.waa.live.PersonalInfo.UploadPhotoPopup;
import com.priberen.waa.live.R;
import com.priberen.waa.live.account.UnionInfo;
import com.priberen.waa.live.api.ChangeGuildTextRequest;
import com.priberen.waa.live.api.RequestManager;
import com.priberen.waa.live.api.UploadGuildLogoRequest;
import com.priberen.waa.live.util.ImageUtils;
import com.priberen.waa.live.util.UiUtils;

import java.io.File;

public class UnionMessageEditActivity extends Activity {

    private LinearLayout backButton;
    ImageView iconImage;
    private TextView nameText;
    private TextView memberCountText;
    private EditText descInput;
    private EditText boardInput;
    private Button changeIconButton;
    private Button submitButton;


    final void captureImage() {
        // The camera writes its full picture to image.jpg at the external storage root, the same
        // path that cropCapturedFile reads back.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output",
                Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg")));
        startActivityForResult(intent, 37);
    }

    private void cropCapturedFile() {
        String state = Environment.getExternalStorageState();
        // In any other state the capture is dropped without notice.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // The path is rebuilt as a string to match the file that captureImage named.
            String path = (new StringBuilder()).append(Environment.getExternalStorageDirectory())
                    .append("/image.jpg").toString();
            File cropped = new File(path);
            cropImage(Uri.fromFile(cropped));
        }
    }

    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // From SDK 19 on, the URI is first resolved to a file path by ImageUtils.getPath and
        // wrapped again as a file URI; older versions pass it on as given.
        if (Build.VERSION.SDK_INT >= 19) {
            String path = ImageUtils.getPath(this, uri);
            File image = new File(path);
            intent.setDataAndType(Uri.fromFile(image), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        // Asks for a 1:1 crop scaled to 200 by 200 pixels, with return-data set so the bitmap
        // arrives in the result's "data" extra that handleCroppedBitmap reads.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A press outside the focused view hides the keyboard before normal dispatch, as on the
        // search screen.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (UiUtils.isTouchOutside(view, event))
                UiUtils.hideKeyboard(view.getWindowToken(), this);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            // Request code 37 is the camera capture, 18 the gallery pick and 3 the crop; both
            // image sources end in a crop.
            switch (requestCode) {
                case 3:
                    handleCroppedBitmap(data);
                    break;

                case 18:
                    handlePickedImage(data);
                    break;

                case 37:
                    cropCapturedFile();
                    break;

                default:
                    break;
            }
        }

    }

    private void fillFields() {
        // Each field reads from UnionInfo at call time, and setSelection to the text length places
        // the cursor after the existing text.
        UiUtils.displayAvatar(UnionInfo.getInstance().getUnionIcon(), iconImage, true);
        nameText.setText(UnionInfo.getInstance().getUnionName());
        memberCountText.setText(UnionInfo.getInstance().getUnionNumber());
        descInput.setText(UnionInfo.getInstance().getUnionDesc());
        descInput.setSelection(descInput.getText().length());
        boardInput.setText(UnionInfo.getInstance().getUnionNotice());
        boardInput.setSelection(boardInput.getText().length());
    }

    private void handleCroppedBitmap(Intent intent) {
        if (intent != null) {
            // A null result does nothing; otherwise the bitmap is saved under a new name from
            // ImageUtils.createFileName.
            String fileName = ImageUtils.createFileName();
            boolean saved = ImageUtils.saveBitmap(this, fileName, (Bitmap) intent.getExtras().getParcelable("data"));
            if (!saved) {
                // A failed save only prints to standard output, so nothing is uploaded and the
                // user sees no message.
                System.out.println("内存是否确认足够？");
            } else {
                // The upload reads that name from the app's files directory, so it depends on
                // saveBitmap having written the file there.
                uploadIcon("/data/data/com.priberen.waa.live/files/" + fileName);
            }
        }
    }

    private void handlePickedImage(Intent intent) {
        // The picked content URI goes straight to the crop step.
        Uri uri = intent.getData();
        cropImage(uri);
    }

    private void initViews() {
        // One listener serves the back, change-icon and submit buttons.
        UnionMessageClickListener listener = new UnionMessageClickListener(this);
        backButton = (LinearLayout) findViewById(R.id.union_message_back);
        backButton.setOnClickListener(listener);
        iconImage = (ImageView) findViewById(R.id.Union_Icon_Edit);
        nameText = (TextView) findViewById(R.id.Union_Name);
        memberCountText = (TextView) findViewById(R.id.Union_Message_Member_Count);
        descInput = (EditText) findViewById(R.id.union_message_desc_edit);
        boardInput = (EditText) findViewById(R.id.union_message_board_edit);
        changeIconButton = (Button) findViewById(R.id.union_message_change_icon_btn);
        changeIconButton.setOnClickListener(listener);
        submitButton = (Button) findViewById(R.id.union_message_edit_submit);
        submitButton.setOnClickListener(listener);
        // The fields are filled only after all the views are bound, since fillFields writes to
        // them.
        fillFields();
    }

    private boolean isBoardTooLong(String s) {
        // Up to 100 characters pass and 101 fail, with length counted in UTF-16 units by
        // String.length.
        return s.length() > 100;
    }

    private boolean isDescTooLong(String s) {
        // Up to 50 characters pass, so a 51-character description is refused.
        return s.length() > 50;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_message_edit);
        initViews();
    }

    final void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        startActivityForResult(intent, 18);
    }

    final void showPopup() {
        UploadPhotoPopup popup = new UploadPhotoPopup(this, new AvatarPickerClickListener(this));
        popup.showAtLocation((View) findViewById(R.id.union_message_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    final void submit() {
        String desc = descInput.getText().toString();
        String board = boardInput.getText().toString();
        // The description is checked before the board, so when both are too long only the
        // description toast appears.
        if (isDescTooLong(desc)) {
            UiUtils.showToast(this, "公会简介内容长度超过限制", 0);
        } else if (isBoardTooLong(board)) {
            UiUtils.showToast(this, "公告板内容长度超过限制", 0);
        } else {
            // The handler also receives this activity together with desc and board.
            RequestManager.getInstance().execute(new ChangeGuildTextRequest(
                            UnionInfo.getInstance().getUnionId(), desc, board),
                    new UnionTextUpdateHandler(this, this, false, desc, board));
        }
    }

    private void uploadIcon(String path) {
        // The union id is printed to standard output before the upload starts.
        System.out.println("参数工会ID：" + UnionInfo.getInstance().getUnionId());
        File file = new File(path);
        RequestManager.getInstance().execute(new UploadGuildLogoRequest(
                        UnionInfo.getInstance().getUnionId(), file),
                new UnionLogoUpdateHandler(this, this, false));
    }
}
