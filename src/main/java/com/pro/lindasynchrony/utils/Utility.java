/*
 * Collects small, independent helpers used across screens: text checks, network state,
 * phone-number and membership checks, formatting of dates, counts and durations, version
 * comparison, and two AlertDialog builders. The two dialogs share a base from okDialog and report
 * button presses through ClickCustomInterface. No method keeps state between calls.
 */
package com.pro.lindasynchrony.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 通用工具方法
 */
public class Utility {

    /**
     * 弹框按钮的回调
     */
    public interface ClickCustomInterface {
        /**
         * Called by alertDialog both from its negative button and when the dialog is cancelled.
         */
        void cancle();

        void Ok();

        /**
         * Only alertDialog1 calls this; alertDialog never does.
         */
        void buyOne();
    }

    /**
     * 判断字符串是否有内容，null和""都算空
     */
    public static boolean isNotNull(String str) {
        // The null check runs first so equals is never called on null; a blank string such as " "
        // counts as having content.
        return str != null && !str.equals("");
    }

    /**
     * 判断是否有可用网络
     */
    public static boolean isnetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when there is no active network, which the next line treats as not
        // connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 验证大陆手机号：11位，以13-19开头
     */
    public static boolean isMobileNO(String mobiles) {
        // matches tests the whole string, so "13912345678" passes, while a leading "+86" or any
        // space makes it fail.
        return mobiles.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 判断会员是否有效：date_end是到期时间(秒)，晚于当前时间才是会员
     */
    public static boolean isHaveVip(String dateEnd) {
        long end;
        try {
            // Long.parseLong throws NumberFormatException for null and for "", so both of these
            // report no membership.
            end = Long.parseLong(dateEnd);
        } catch (NumberFormatException e) {
            return false;
        }
        // Seconds are scaled to milliseconds before the comparison, e.g. "2000000000" becomes
        // 2000000000000.
        return end * 1000 > System.currentTimeMillis();
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd
     */
    public static String timeStamp2DateDay(Long time) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; the
        // device's default time zone decides which day is shown.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(time));
    }

    /**
     * 播放量显示：一万以上显示为 1.2万，否则显示整数
     */
    public static String chuliNumber(double number) {
        // Traced: 12345 gives 1.2345, which prints as "1.2万". With DOWN rounding 19999 gives
        // "1.9万", not "2万", and 10000 gives "1万" because "#.#" drops a zero fraction.
        if (number >= 10000) {
            DecimalFormat format = new DecimalFormat("#.#");
            format.setRoundingMode(RoundingMode.DOWN);
            return format.format(number / 10000) + "万";
        }
        // Below ten thousand the fraction is cut off, so 9999.9 gives "9999".
        return String.valueOf((long) number);
    }

    /**
     * 播放量文字中的数字标成主题橙色，结果交给Html.fromHtml显示
     */
    public static String PlayerNumberMethod(String text) {
        // Each run of digits and dots, plus a following 万 if there is one, is wrapped as a whole:
        // "播放1.2万次" becomes "播放<font …>1.2万</font>次". Every number in the text is wrapped, not
        // only the first.
        return text.replaceAll("([0-9.]+万?)", "<font color='#FF7730'>$1</font>");
    }

    /**
     * 秒数转 mm:ss，一小时以上转 hh:mm:ss
     */
    public static String secondToTime(long second) {
        // 3725 gives 1 hour, 2 minutes and 5 seconds, so "01:02:05"; 125 has no hours and gives
        // "02:05".
        long hours = second / 3600;
        long minutes = second % 3600 / 60;
        long seconds = second % 60;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * 版本号比较：服务器版本较新返回1，相同返回0，较旧返回-1
     */
    public static int VersionComparison(String serverVersion, String localVersion) {
        // split takes a regex, so the dot has to be escaped.
        String[] server = serverVersion.split("\\.");
        String[] local = localVersion.split("\\.");
        int length = Math.max(server.length, local.length);
        // Missing parts count as 0, so "1.2" equals "1.2.0"; parts are compared as numbers, so
        // "1.10" is newer than "1.9".
        for (int i = 0; i < length; i++) {
            int s = i < server.length ? Integer.parseInt(server[i].trim()) : 0;
            int l = i < local.length ? Integer.parseInt(local[i].trim()) : 0;
            if (s > l) {
                return 1;
            } else if (s < l) {
                return -1;
            }
        }
        return 0;
    }

    /**
     * 当前应用的版本名
     */
    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 去掉字符串中的反斜杠
     */
    public static String quchuFanxg(String str) {
        // A plain text replace, not a regex: the Java literal "\\" is a single backslash, and
        // every one is removed.
        return str.replace("\\", "");
    }

    /**
     * 判断是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        // A linear scan over every installed package that stops at the first match.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages) {
            if (info.packageName.equals("com.tencent.mm")) {
                return true;
            }
        }
        return false;
    }

    /**
     * RecyclerView滚动到指定位置，并置于顶部
     */
    public static void MoveToPosition(LinearLayoutManager manager, int position) {
        // Offset 0 puts the item's top edge at the top of the list, whereas scrollToPosition only
        // scrolls until the item is visible.
        manager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * 两个按钮的提示框：okText按钮回调Ok()，cancelText按钮和返回键取消回调cancle()
     */
    public static void alertDialog(String title, String message, String okText, String cancelText, AppCompatActivity activity, final ClickCustomInterface clickCustomInterface) {
        // Starts from okDialog, so the positive button and its Ok() callback come from there; this
        // method adds only the negative button and the cancel handling.
        okDialog(title, message, okText, activity, clickCustomInterface)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clickCustomInterface.cancle();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Runs on back press or any other cancel, so cancle() is also called when
                        // no button was pressed.
                        clickCustomInterface.cancle();
                    }
                })
                .show();
    }

    /**
     * 开通会员/单独购买提示框：okText按钮回调Ok()，secondText按钮回调buyOne()；不能用返回键关掉
     */
    public static void alertDialog1(String title, String message, String okText, String secondText, AppCompatActivity activity, final ClickCustomInterface clickCustomInterface) {
        okDialog(title, message, okText, activity, clickCustomInterface)
                .setNegativeButton(secondText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clickCustomInterface.buyOne();
                    }
                })
                // 试用结束: the page behind stays closed until one of the two is chosen.
                .setCancelable(false)
                .show();
    }

    // 两种提示框共用的标题、内容和Ok()按钮
    private static AlertDialog.Builder okDialog(String title, String message, String okText, AppCompatActivity activity, final ClickCustomInterface clickCustomInterface) {
        // Returns the builder without showing it, so each caller can add its own negative button
        // and cancel behaviour before show().
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clickCustomInterface.Ok();
                    }
                });
    }
}
