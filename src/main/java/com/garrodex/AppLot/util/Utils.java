package com.garrodex.AppLot.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.util.Random;

public class Utils {

    /**
     * A random number from min up to, but not including, max.
     */
    public static int getNum(int min, int max) {
        return min + new Random().nextInt(max - min);
    }

    /**
     * The installed version code of the package, or 0 where it is not installed.
     */
    public static int getAppVersionsCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The backend writes flags as "true" or "1".
     */
    public static boolean String2Boolean(String value) {
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /**
     * Opens a QQ chat with the given number.
     */
    public static void openQQ(Activity activity, String qq) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
    }

    /**
     * Asks QQ to join the group of the given key.
     */
    public static void openQQqun(Activity activity, String key) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key)));
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未安装QQ或版本不支持", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares the text, with the image at imagePath where that names a file.
     */
    public static void shareMsg(Activity activity, String title, String subject, String content, String imagePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        File image = imagePath == null || imagePath.isEmpty() ? null : new File(imagePath);
        if (image != null && image.isFile()) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
        } else {
            intent.setType("text/plain");
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static void putTextIntoClip(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }
}
