/*
 * Launch screen. It installs the system splash, sets the window to draw edge to edge, and shows
 * its layout. It also starts fetching the messaging token, which is sent to the backend once it
 * arrives, and logs the app's signing-key hashes. After a fixed 3000 ms delay it opens the main
 * screen, and when a splash ad is ruled out it first records that in preferences. The token upload
 * runs on its own and does not hold up navigation.
 */
package com.welvanor.showty.showty_activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.core.splashscreen.SplashScreen;

import boozz.lyrical.ly.video.status.maker.R;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welvanor.showty.databinding.LoadingAnimationBinding;
import com.welvanor.showty.showty_globals.PartyGlobals;
import com.welvanor.showty.showty_model.ApiResponse;
import com.welvanor.showty.showty_utils.PartyAppOpenManager;
import com.welvanor.showty.showty_utils.PartyAppPreferences;
import com.welvanor.showty.showtyretrofit.ShowtyRetrofitClient;
import com.welvanor.showty.showtyretrofit.ShowtyRetrofitInterfaces;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartySplashActivity extends AppCompatActivity {

    private Activity activity;
    /**
     * Read in onResume: when set, resuming opens the main screen straight away.
     */
    private boolean mainPending = false;
    private boolean tokenSent = false;

    private String fcmToken = "";
    private LoadingAnimationBinding binding;

    /**
     * Sends the token with an empty second argument through the shared Retrofit client. It runs
     * asynchronously and the splash does not wait for it.
     */
    private void registerToken(String token) {

        ShowtyRetrofitClient.getClient(PartySplashActivity.this).create(ShowtyRetrofitInterfaces.class).sendToken(token, "").enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {


                // Retrofit leaves the body null for non-2xx replies, so those, like network
                // failures, end silently.
                ApiResponse myResponse = response.body();

                Log.i("TAG", "onResponse: " + myResponse);

                // A toast appears only for a parsed reply that reports failure, and it shows the
                // server's message.
                if (myResponse != null && !myResponse.isSuccess()) {

                    Toast.makeText(PartySplashActivity.this, myResponse.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
            }
        });
    }

    /**
     * CLEAR_TOP makes an existing main-screen instance in the task come forward with the
     * activities above it removed, instead of a second copy being stacked on top. The splash
     * finishes, so back from the main screen does not return to it.
     */
    private void openMainActivity() {
        Intent intent = new Intent(this, PartyMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Reads the signatures of the named package and logs each one's SHA digest in Base64. A
     * missing package or algorithm, or any other error, is only logged.
     */
    public void getFbKeyHash(String packageName) {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT ends the text with a line break.
                String hashKey = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                System.out.println("hash key value" + hashKey);
                Log.d("hash key", hashKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.d("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.d("exception", e.toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate so the splash theme is swapped before the activity's
        // layout is set.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            // NO_LIMITS lets the layout extend under the status and navigation bars.
            w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }
        binding = DataBindingUtil.setContentView(PartySplashActivity.this, R.layout.activity_splash);
        activity = PartySplashActivity.this;
        returnMeFCMtoken();
        getFbKeyHash(getPackageName());

        // A splash ad is ruled out by any of these: an app-open ad already loading or showing, ads
        // or app-open or splash ads turned off, a premium user, or no network. The first branch
        // records this as not allowed.
        if (PartyAppOpenManager.isLoadingAd || PartyAppOpenManager.isShowingAd || !PartyAppPreferences.isAdsEnabled(activity) || !PartyAppPreferences.isAppOpenAdEnabled(activity) || !PartyAppPreferences.isSplashAdEnabled(activity) || PartyAppPreferences.isPremium(activity) || !PartyGlobals.isNetworkAvailable(activity)) {
            PartyAppPreferences.setSplashAdAllowed(activity, false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openMainActivity();
                }
            }, 3000);
        } else {
            // This branch leaves the splash-ad preference unchanged; the main screen still opens
            // after 3000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openMainActivity();
                }
            }, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mainPending) {
            openMainActivity();
        }
    }

    public void returnMeFCMtoken() {
        // A one-element array, so the anonymous listener can write the result from inside the
        // callback.
        String newToken[] = {""};

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // A failed token fetch is dropped without a retry, and nothing is sent.
                if (task.isSuccessful()) {
                    newToken[0] = task.getResult();
                    Log.e("AppConstants", "onComplete: new Token got");
                    registerToken(newToken[0]);
                }
            }
        });
    }
}
