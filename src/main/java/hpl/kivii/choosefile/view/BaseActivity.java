/*
 * Gives activities one shared permission flow: a subclass calls requestPerms or
 * requestStoragePermission with a request code, and the outcome comes back through the overridable
 * onPermsGranted or onPermsDenied hooks with that same code. Below Android M nothing is asked and
 * success is reported at once. From M, results arrive in onRequestPermissionsResult. From R,
 * storage means all-files access, which is granted on a system settings screen and read back in
 * onActivityResult. Hints are shown through one reused Toast after the soft keyboard is closed.
 */
package hpl.kivii.choosefile.view;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import hpl.kivii.choosefile.util.KeyBoardUtils;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Created on the first toast call and reused afterwards, with setText swapping in each new
     * hint.
     */
    protected Toast mToast;

    @TargetApi(Build.VERSION_CODES.M)
    protected void requestPerms(int requestCode, String... perms) { // This’ve requested some permission/s
        // Before M there are no runtime permissions, so success is reported synchronously, inside
        // this call, before it returns.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            onPermsGranted(requestCode);
        else
            this.requestPermissions(perms, requestCode); // request one or more permissions.
    }

    // permission provided or not
    protected boolean lacksPermissions(String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return false;

        // At least one of the required permissions has not been provided.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(this, perm) !=
                    PackageManager.PERMISSION_GRANTED) // 有一个未被授权，即需要申请权限
                return true;
        }
        return false;
    }

    @Override // 关于动态申请权限返回结果的方法，
    // - 官方文档：Callback for the result from requesting permissions. 当申请权限结果返回时将触发此回调，即无论是否同意了新的权限申请请求都会进入此回调方法。其中grantResult[]的两个可能值：PERMISSION_GRANTED = 0、PERMISSION_DENIED=-1
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantRes) {
        super.onRequestPermissionsResult(requestCode, permissions, grantRes);
        // 处理动态权限回调结果
        int len = grantRes.length;
        // One denial reports denied and stops; so does an empty grantRes (a cancelled request).
        for (int i = 0; i < len; i++) {
            if (grantRes[i] != PackageManager.PERMISSION_GRANTED) {
                onPermsDenied(requestCode);
                return; // 有一个未授权，即退出
            }
        }
        if (len == 0)
            onPermsDenied(requestCode);
        else
            onPermsGranted(requestCode);
    }

    protected void onPermsGranted(final int requestCode) {

    }

    protected void onPermsDenied(final int requestCode) {

    }

    // read and write external storage
    private int mExternalStorageManagerRequestCode;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理允许/拒绝访问所有文件权限回调结果
        if (requestCode == mExternalStorageManagerRequestCode &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The settings screen returns no grant result of its own, so the current all-files
            // status is queried to decide which hook to call.
            if (Environment.isExternalStorageManager())
                onPermsGranted(requestCode);
            else
                onPermsDenied(requestCode);
        }
    }

    protected void requestStoragePermission(int requestCode) { // permission for read and write of external storage
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                onPermsGranted(requestCode);
            } else { // 请求所有文件访问权限
                // Saved before the screen is launched so that onActivityResult can recognise the
                // return of this request.
                mExternalStorageManagerRequestCode = requestCode;
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + this.getPackageName()));
                startActivityForResult(intent, requestCode);
            }
        } else {
            // Below R, storage needs both legacy permissions through the normal runtime request;
            // on pre-M devices that reports granted straight away.
            String perms[] = {Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestPerms(requestCode, perms);
        }
    }

    // 判断该Activity需要的所有权限是否都已被授权？若缺少某一权限则返回true，否则，所有的权限都已经被授权则返回false
    protected boolean lacksStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return !Environment.isExternalStorageManager();
        } else {
            String perms[] = {Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            return lacksPermissions(perms);
        }
    }

    public void toast(String hint) {
        if (!isDestroyed() && !isFinishing()) {
            KeyBoardUtils.closeKeyboard(this); // 关闭软键盘
            // Reusing the existing toast keeps repeated hints from creating new Toast objects.
            if (mToast == null)
                mToast = Toast.makeText(this, hint, Toast.LENGTH_SHORT);
            else
                mToast.setText(hint);
            mToast.show();
        }
    }

}
