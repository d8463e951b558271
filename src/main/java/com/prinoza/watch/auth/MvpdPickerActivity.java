/*
 * Hosts the provider picker fragment, passing the intent's extras as its arguments. On Android 6.0
 * and later it asks for external-storage write permission behind an explanation dialog. The
 * permission result is only logged. The toolbar up button goes back, and the app-init callback
 * does nothing.
 */
package com.prinoza.watch.auth;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.prinoza.utils.UIUtils;
import com.prinoza.watch.R;
import com.prinoza.watch.activities.BaseActivity;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.utils.SharedPrefUtils;

public class MvpdPickerActivity extends BaseActivity {
    private static final String TAG = MvpdPickerActivity.class.getCanonicalName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mvpdpicker);

        mToolbar = (Toolbar) findViewById(R.id.generic_fragment_toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(R.string.title_signin_to_provider);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment frag = Fragment.instantiate(getApplicationContext(), MvpdPickerFragment.class.getName(), getIntent().getExtras());
        // The replace runs on every onCreate, including recreation after a configuration change,
        // so a fresh fragment takes the place of any restored one. Allowing state loss means the
        // commit won't throw if state has already been saved.
        ft.replace(R.id.fragment_container, frag, "tagMVPDDialog").commitAllowingStateLoss();

        if (UIUtils.hasMarshmallow()) {
            // The rationale check is false both on the first request and after "don't ask again",
            // so the saved flag tells them apart. First launch: denied, no rationale, flag unset,
            // so the dialog shows. After a plain denial the rationale check is true and the dialog
            // shows each time. After "don't ask again" there is no rationale and the flag is set,
            // so it is skipped.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_DENIED
                    && (shouldShowRequestPermissionRationale(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                        !SharedPrefUtils.getSawStoragePermission())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.permission_explain_storage);
                // Both the OK button and cancelling the dialog lead to the system request, using
                // request code 0, which onRequestPermissionsResult matches.
                builder.setPositiveButton(R.string.permission_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    }
                });
                AlertDialog ad = builder.create();
                ad.show();
                // Set as soon as the dialog is shown, whatever the user then chooses.
                SharedPrefUtils.setSawStoragePermission(true);
            } else {
                LogUtils.writeDebugLog(TAG, "PERMISSION_GRANTED");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // An empty result array, which the system returns when the request is interrupted,
                // is logged as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.writeDebugLog(TAG, "onRequestPermissionsResult: PERMISSION_GRANTED");
                } else {
                    LogUtils.writeDebugLog(TAG, "onRequestPermissionsResult: PERMISSION_DENIED");
                }
                break;
        }
    }

    @Override
    public void onAppInited(boolean response) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.base_login_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                // Every menu item counts as handled; only home acts.
                return true;
        }
        return true;
    }
}
