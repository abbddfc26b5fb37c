/*
 * Billing stand-in for Stripe's client class (com.stripe.android.Stripe of payments-core, whose
 * other classes the build uses as served). Stripe's servers charge real cards and cannot be reached
 * here, so the confirmation of a payment intent comes back from this class, in the form Stripe's
 * result takes: unpaid (the intent still needs a payment method), unless a test's own call to
 * setPaidForTests has said otherwise. Only the members that the app calls.
 */
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.parsers.PaymentIntentJsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Stripe {
    private static final int PAYMENT_REQUEST_CODE = 50000;
    private static final String UNPAID = "The billing stand-in charged no card.";
    private static boolean paid;

    public Stripe(Context context, String publishableKey) {
    }

    /** For tests only: whether the charges confirmed from now on are paid. */
    public static void setPaidForTests(boolean isPaid) {
        paid = isPaid;
    }

    /** Confirms the intent of the params' client secret; the result reaches the fragment's onActivityResult. */
    public void confirmPayment(Fragment fragment, ConfirmPaymentIntentParams params) {
        Intent data = new Intent().putExtra("client_secret", params.getClientSecret());
        new Handler(Looper.getMainLooper()).post(
                () -> fragment.onActivityResult(PAYMENT_REQUEST_CODE, Activity.RESULT_OK, data));
    }

    /** Answers a confirmation's result with its payment intent; false for a result that is not one. */
    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<? super PaymentIntentResult> callback) {
        if (requestCode != PAYMENT_REQUEST_CODE || data == null) return false;
        String secret = String.valueOf(data.getStringExtra("client_secret"));
        try {
            JSONObject json = new JSONObject()
                    .put("id", secret.contains("_secret") ? secret.substring(0, secret.indexOf("_secret")) : secret)
                    .put("object", "payment_intent")
                    .put("client_secret", secret)
                    .put("created", System.currentTimeMillis() / 1000)
                    .put("livemode", false)
                    .put("payment_method_types", new JSONArray().put("card"))
                    .put("status", paid ? "succeeded" : "requires_payment_method");
            if (!paid) json.put("last_payment_error", new JSONObject().put("type", "card_error").put("message", UNPAID));
            PaymentIntent intent = new PaymentIntentJsonParser().parse(json);
            callback.onSuccess(new PaymentIntentResult(intent,
                    paid ? StripeIntentResult.Outcome.SUCCEEDED : StripeIntentResult.Outcome.FAILED, paid ? null : UNPAID));
        } catch (JSONException e) {
            callback.onError(e);
        }
        return true;
    }
}
