/*
 * Shared UI helpers built around one configured Universal Image Loader, one waiting dialog and a
 * touch threshold. init must run before any display method, because it sets up the loader and the
 * five option sets that the display methods pass in. Each display method picks an option set,
 * sometimes adds a listener, and hands the request to the loader singleton. The waiting-dialog
 * pair keeps at most one dialog in a static field: showing replaces any open one, and dismissing
 * clears the field. The remaining methods handle cache size, keyboard, toasts, alerts and
 * hit-testing on their own.
 */
package com.priberen.waa.live.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;
import android.app.AlertDialog;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.priberen.waa.live.R;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import java.io.File;
import java.text.DecimalFormat;

@SuppressWarnings("deprecation")
public class UiUtils {

    /**
     * Eight density-independent pixels converted to screen pixels, set by init. On a 2.0-density
     * screen this is 16.
     */
    public static float dragThresholdPx;

    /**
     * Only one dialog is tracked. A second show dismisses the first, so none is left open without
     * a reference.
     */
    static WaitingDialog waitingDialog;

    /**
     * Uses a zero-radius rounded displayer, so images show with square corners.
     */
    static DisplayImageOptions defaultOptions;
    /**
     * Uses a 20-pixel corner radius.
     */
    static DisplayImageOptions cornerOptions;
    /**
     * Avatar and thumb options are built the same way, and both show images as circles.
     */
    static DisplayImageOptions avatarOptions;
    static DisplayImageOptions thumbOptions;
    /**
     * Sets no displayer or bitmap config, so the loader's defaults apply.
     */
    static DisplayImageOptions plainOptions;

    public static long getDiskCacheSize() {
        Log.i("UiUtils.getFileSize", "" + ImageLoader.getInstance().getDiskCache());
        long fileSize = 0;

        try {
            // Any failure, including a missing cache directory, is printed and the method returns
            // 0.
            fileSize = directorySize(ImageLoader.getInstance().getDiskCache().getDirectory());

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("UiUtils.getFileSize", "" + ImageLoader.getInstance().getDiskCache() + "==" + fileSize);
        return fileSize;
    }

    /**
     * 递归计算目录下所有文件的大小。
     */
    public static long directorySize(File dir) throws Exception {

        long dirSize = 0;
        File[] listFiles = dir.listFiles();
        // listFiles returns null for a path that is not a readable directory, which throws here;
        // getDiskCacheSize catches that.
        for (int i = 0; i < listFiles.length; i++) {
            if (listFiles[i].isDirectory()) {
                dirSize += directorySize(listFiles[i]);
            } else {
                dirSize += listFiles[i].length();
            }
        }
        return dirSize;
    }

    public static Bitmap loadBitmapSync(String url) {
        return ImageLoader.getInstance().loadImageSync(url);
    }

    public static ViewGroup findParentById(View child, int id) {
        ViewGroup parent = null;
        if (child != null) {
            // The search starts at the child's parent, so the child's own id never matches. A null
            // child, or no matching ancestor, returns null.
            parent = (ViewGroup) child.getParent();
            while (parent != null && parent.getId() != id)
                parent = (ViewGroup) parent.getParent();
        }
        return parent;
    }

    /**
     * DecimalFormat 转换成文件大小 格式 保留两位小数
     */
    public static String formatFileSize(long fileS) {
        java.text.DecimalFormat df = new java.text.DecimalFormat("#.00");
        String fileSizeString = "";
        // Sizes of 31 bytes or less give an empty string.
        if (fileS - 31 <= 0) {
            return fileSizeString;
        }
        // Each unit applies from 1 of that unit upward. For example, 500 gives "500.00B", 1536
        // gives "1.50KB", and 3145728 gives "3.00MB".
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    public static void showWaitingDialog(Activity activity, String text) {
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
        waitingDialog = new WaitingDialog(activity, R.style.theme_waa_dialog);
        // Not cancelable, so only dismissWaitingDialog or showing another dialog closes it.
        waitingDialog.setCancelable(false);
        waitingDialog.setWaitingText(text);
        waitingDialog.show();
    }

    /**
     * 初始化设置。
     */
    public static void init(Context context) {
        dragThresholdPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());

        // Create global configuration and initialize ImageLoader with this configuration
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheSize(8 * 1024 * 1024)
                .diskCacheSize(50 * 1024 * 1024)
                .build();
        // The loader must be initialized here before any displayImage call. Its memory cache is
        // capped at 8 MiB and its disk cache at 50 MiB.
        ImageLoader.getInstance().init(config);

        // RGB_565 uses two bytes per pixel and drops alpha, halving memory compared with
        // ARGB_8888. EXACTLY scales decoded images down to the target view size.
        defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();

        cornerOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(20))
                .build();

        avatarOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new CircleBitmapDisplayer())
                .build();

        thumbOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new CircleBitmapDisplayer())
                .build();

        plainOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        // Centered rather than shown at the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * One listener receives clicks from both buttons, so it must tell them apart by its which
     * argument. A null label leaves that button out.
     */
    public static void showAlertDialog(Context context, CharSequence title, CharSequence message, CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message);
        // Back presses and outside touches do not close the dialog.
        dialogBuilder.setCancelable(false);

        if (positive != null)
            dialogBuilder.setPositiveButton(positive, listener);

        if (negative != null)
            dialogBuilder.setNegativeButton(negative, listener);

        dialogBuilder.show();
    }


    /**
     * 隐藏输入法软键盘
     */
    public static void hideKeyboard(IBinder token, Context context) {
        // A null token, such as one from a view not attached to a window, is ignored.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void displayImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, defaultOptions);
    }

    //0为圆形，1为圆角
    public static void displayImageByType(String url, ImageView imageView, int type) {
        // 0 uses circular thumbOptions and 1 uses rounded-corner cornerOptions. Any other type
        // loads nothing.
        switch (type) {
            case 0:
                ImageLoader.getInstance().displayImage(url, imageView, thumbOptions);
                break;
            case 1:
                ImageLoader.getInstance().displayImage(url, imageView, cornerOptions);
        }
    }

    public static void displayAnchorImage(String url, ImageView imageView, int type, Context context) {
        // Circular load; AvatarLoadingListener then pads the view or sets the default avatar
        // background once loading completes.
        ImageLoader.getInstance().displayImage(url, imageView, thumbOptions, new AvatarLoadingListener(url, context));
    }

    public static void displayImageWithListener(String url, ImageView imageView, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(url, imageView, defaultOptions, listener);
    }

    public static void displayAvatar(String url, ImageView imageView, Boolean round) {
        // round is unboxed, so null throws. true gives a circle, false gives square corners.
        if (round) {
            ImageLoader.getInstance().displayImage(url, imageView, avatarOptions);
        } else {
            ImageLoader.getInstance().displayImage(url, imageView, defaultOptions);
        }
    }

    public static boolean isTouchOutside(View view, MotionEvent event) {
        // Only EditText views can count as touched outside; any other view, or null, returns
        // false.
        if (view != null && view instanceof EditText) {

            boolean outside = false;
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Strict comparisons count the edges as outside. For left 100 and width 200, an x of
            // 150 is inside, while 100 or 300 is outside. Event coordinates are compared with the
            // view's window position, so they must be in that same frame.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                outside = false;
            } else {
                outside = true;
            }
            return outside;
        }

        return false;
    }

    public static void clearImageCache() {
        // Clears the disk cache, then the memory cache, so the next display fetches again from the
        // url.
        ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().clearMemoryCache();
    }

    public static void dismissWaitingDialog() {
        if (waitingDialog != null) {
            waitingDialog.dismiss();
            // Clearing the field makes repeated calls no-ops and lets show create a fresh dialog.
            waitingDialog = null;
        }

    }
}
