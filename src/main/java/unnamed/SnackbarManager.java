/*
 * Keeps a singleton queue of at most one shown and one pending snackbar, held as records that
 * reference their callbacks weakly. show makes a record pending and asks the current one to
 * dismiss, and once the callback reports onDismissed, the pending record is promoted and shown.
 * Timeouts are posted as messages to a main-looper handler whose callback is a
 * SnackbarHandlerCallback. Public methods take the lock before they touch the current and next
 * records, and the final helpers expect the lock to be held already.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SnackbarManager {
   /**
    * Created lazily by getInstance.
    */
   public static SnackbarManager instance;
   public SnackbarManager.SnackbarRecord currentRecord;
   public final Handler handler = new Handler(Looper.getMainLooper(), new SnackbarHandlerCallback(this));
   public final Object lock = new Object();
   public SnackbarManager.SnackbarRecord nextRecord;

   /**
    * Returns false when the callback has already been garbage collected. Otherwise it cancels the
    * record's pending timeout and asks the callback to dismiss with the given event code.
    */
   public final boolean dismissRecord(SnackbarManager.SnackbarRecord record, int event) {
      SnackbarManager.Callback callback = record.callback.get();
      if (callback != null) {
         this.handler.removeCallbacksAndMessages(record);
         callback.dismiss(event);
         return true;
      } else {
         return false;
      }
   }

   public static SnackbarManager getInstance() {
      if (instance == null) {
         instance = new SnackbarManager();
      }

      return instance;
   }

   public final boolean isCurrent(SnackbarManager.Callback callback) {
      SnackbarManager.SnackbarRecord record = this.currentRecord;
      return record != null && record.matches(callback);
   }

   public final boolean isNext(SnackbarManager.Callback callback) {
      SnackbarManager.SnackbarRecord record = this.nextRecord;
      return record != null && record.matches(callback);
   }

   /**
    * Positive durations are used as milliseconds. -1 becomes 1500, and any other non-positive
    * value except -2 becomes 2750; for example, 0 gives 2750.
    */
   public final void scheduleTimeout(SnackbarManager.SnackbarRecord record) {
      int duration = record.duration;
      // -2 keeps the record shown until it is dismissed
      if (duration != -2) {
         if (duration <= 0) {
            if (duration == -1) {
               duration = 1500;
            } else {
               duration = 2750;
            }
         }

         // Any earlier timeout for the record is cancelled, so only one is pending at a time.
         this.handler.removeCallbacksAndMessages(record);
         // The message carries what 0 and the record as obj, and the record is also the token that
         // removeCallbacksAndMessages matches on.
         this.handler.sendMessageDelayed(Message.obtain(this.handler, 0, record), duration);
      }
   }

   /**
    * If the pending record's callback has been collected, nothing is shown and the current slot
    * stays empty.
    */
   public final void showNext() {
      SnackbarManager.SnackbarRecord record = this.nextRecord;
      if (record != null) {
         this.currentRecord = record;
         this.nextRecord = null;
         SnackbarManager.Callback callback = this.currentRecord.callback.get();
         if (callback != null) {
            callback.show();
         } else {
            this.currentRecord = null;
         }
      }

   }

   public void dismiss(SnackbarManager.Callback callback, int event) {
      synchronized (this.lock) {
         if (this.isCurrent(callback)) {
            this.dismissRecord(this.currentRecord, event);
         } else if (this.isNext(callback)) {
            this.dismissRecord(this.nextRecord, event);
         }
      }
   }

   public boolean isCurrentLocked(SnackbarManager.Callback callback) {
      synchronized (this.lock) {
         return this.isCurrent(callback);
      }
   }

   public boolean isCurrentOrNext(SnackbarManager.Callback callback) {
      synchronized (this.lock) {
         return this.isCurrent(callback) || this.isNext(callback);
      }
   }

   /**
    * The pending record is promoted only when the dismissed callback is the current one.
    */
   public void onDismissed(SnackbarManager.Callback callback) {
      synchronized (this.lock) {
         if (this.isCurrent(callback)) {
            this.currentRecord = null;
            if (this.nextRecord != null) {
               this.showNext();
            }
         }
      }
   }

   /**
    * Dismisses with event 2 only while the record is still current or pending, so a late timeout
    * is ignored.
    */
   public void onTimeout(SnackbarManager.SnackbarRecord record) {
      synchronized (this.lock) {
         if (this.currentRecord == record || this.nextRecord == record) {
            this.dismissRecord(record, 2);
         }
      }
   }

   /**
    * Pausing removes the pending timeout, and resumeTimeout later reschedules the full duration,
    * not the time left.
    */
   public void pauseTimeout(SnackbarManager.Callback callback) {
      synchronized (this.lock) {
         if (this.isCurrent(callback) && !this.currentRecord.paused) {
            this.currentRecord.paused = true;
            this.handler.removeCallbacksAndMessages(this.currentRecord);
         }
      }
   }

   /**
    * Unlike resumeTimeout, this reschedules whatever the paused flag says.
    */
   public void restartTimeout(SnackbarManager.Callback callback) {
      synchronized (this.lock) {
         if (this.isCurrent(callback)) {
            this.scheduleTimeout(this.currentRecord);
         }
      }
   }

   public void resumeTimeout(SnackbarManager.Callback callback) {
      synchronized (this.lock) {
         if (this.isCurrent(callback) && this.currentRecord.paused) {
            this.currentRecord.paused = false;
            this.scheduleTimeout(this.currentRecord);
         }
      }
   }

   /**
    * Showing the current callback again only updates its duration and restarts its timeout.
    */
   public void show(int duration, SnackbarManager.Callback callback) {
      synchronized (this.lock) {
         if (this.isCurrent(callback)) {
            this.currentRecord.duration = duration;
            this.handler.removeCallbacksAndMessages(this.currentRecord);
            this.scheduleTimeout(this.currentRecord);
            return;
         }

         if (this.isNext(callback)) {
            this.nextRecord.duration = duration;
         } else {
            this.nextRecord = new SnackbarManager.SnackbarRecord(duration, callback);
         }

         // If the current callback is still alive, it is asked to dismiss with event 4 and the
         // pending record waits for onDismissed. Otherwise the slot is cleared and the pending
         // record is shown at once.
         if (this.currentRecord != null && this.dismissRecord(this.currentRecord, 4)) {
            return;
         }

         this.currentRecord = null;
         this.showNext();
      }
   }

   public interface Callback {
      void dismiss(int event);

      void show();
   }

   /**
    * Holding the callback weakly lets a discarded snackbar be collected while its record is still
    * queued.
    */
   static class SnackbarRecord {
      public final WeakReference<SnackbarManager.Callback> callback;
      public int duration;
      /**
       * Set by pauseTimeout and cleared by resumeTimeout.
       */
      public boolean paused;

      public SnackbarRecord(int duration, SnackbarManager.Callback callback) {
         this.callback = new WeakReference<>(callback);
         this.duration = duration;
      }

      /**
       * A null argument never matches, even when the stored reference has been cleared.
       */
      public boolean matches(SnackbarManager.Callback callback) {
         return callback != null && this.callback.get() == callback;
      }
   }
}
