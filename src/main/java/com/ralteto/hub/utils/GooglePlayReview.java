/*
 * Asks Play Core for a ReviewInfo and, only when that request succeeds, uses it to open the in-app
 * review flow over the given activity. If the request fails, nothing further happens.
 */
package com.ralteto.hub.utils;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class GooglePlayReview  {
    public static void launchGooglePlay(Activity activity){
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                // launchReviewFlow needs the ReviewInfo from this successful request. The empty
                // completion listener ignores how the flow ended.
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    // 谷歌商店评分框接口已经调用完成，此处无论用户给了差评还是选择取消，都会执行该回调。

                });

            }
        });
    }

    public interface GooglePlayFlowListener {

        void OnCompleteListener();

        void OnErrorListener();

    }



}
