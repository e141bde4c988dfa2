/*
 * Runs press-to-talk speech recognition. A caller binds one callback, calls cancel to abort any
 * running session and start listening, and later calls stop so that the recognizer returns its
 * result. The recognizer is created on the first start and then reused, always with the same inner
 * listener. That listener turns each result or error into one callback call. Unavailable
 * recognition, platform errors and empty results all reach the same callback with the failure flag
 * set.
 */
package app.core.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Press-to-talk speech recognition on the platform's {@link SpeechRecognizer}. The bound callback
 * gets (failed, info, text): (false, "", recognised text) for a result, (true, error code, "") when
 * recognition fails. {@link #cancel} drops any running session and starts a fresh one (the caller
 * resets the helper as capture begins); {@link #stop} ends listening so that the result comes.
 */
public final class SpeechRecognizerHelper {
    private final Context context;

    /**
     * Stays null until a start finds recognition available, and is then kept for all later
     * sessions.
     */
    private SpeechRecognizer recognizer;

    private Function3<? super Boolean, ? super String, ? super String, Unit> callback;

    public SpeechRecognizerHelper(Context context) {
        this.context = context;
    }

    public void bindCallback(Function3<? super Boolean, ? super String, ? super String, Unit> callback) {
        this.callback = callback;
    }

    public void cancel() {
        // The cancel comes first so that two sessions never overlap on the reused recognizer. The
        // availability check follows it, so a running session is still stopped when recognition
        // has become unavailable; in that case the callback gets a failure and no new session
        // starts.
        if (recognizer != null) {
            recognizer.cancel();
        }
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            deliver(true, "recognition not available", "");
            return;
        }
        // The recognizer is created only after availability is confirmed, so a device without a
        // recognition service never gets an instance.
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(context);
            recognizer.setRecognitionListener(new Listener());
        }
        // The intent asks for free-form speech and names the app's package to the recognition
        // service.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
        recognizer.startListening(intent);
    }

    /**
     * Does nothing before the first start; otherwise capture ends and the outcome later arrives
     * through onResults or onError.
     */
    public void stop() {
        if (recognizer != null) {
            recognizer.stopListening();
        }
    }

    private void deliver(boolean failed, String info, String text) {
        // The callback is read once into a local, so a rebind on another thread can't change the
        // target between the null check and the invoke.
        Function3<? super Boolean, ? super String, ? super String, Unit> target = callback;
        if (target != null) {
            target.invoke(failed, info, text);
        }
    }

    private final class Listener implements RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onError(int error) {
            // The integer error code travels as its decimal text in the info slot, so callers
            // compare strings, not constants.
            deliver(true, String.valueOf(error), "");
        }

        @Override
        public void onResults(Bundle results) {
            // Candidates come best first, so only index 0 is delivered. A null bundle, a missing
            // list or an empty list each count as a failure with info "no match".
            ArrayList<String> texts = results == null ? null
                    : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (texts != null && !texts.isEmpty()) {
                deliver(false, "", texts.get(0));
            } else {
                deliver(true, "no match", "");
            }
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
