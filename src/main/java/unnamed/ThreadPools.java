/*
 * Builds thread pool executors whose threads get names from a shared prefix through
 * NamedThreadFactory. The cached pool starts with no threads, grows without bound and hands each
 * task straight to a thread. The fixed pools run up to the given number of threads and queue the
 * remaining tasks.
 */
package unnamed;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
   public static ThreadPoolExecutor newCachedThreadPool(String prefix) {
      // With a SynchronousQueue and no core threads, each submit either reuses an idle thread or
      // starts a new one, and idle threads end after 15 seconds.
      return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 15L, TimeUnit.SECONDS, new SynchronousQueue(), new ThreadPools.NamedThreadFactory(prefix));
   }

   public static ThreadPoolExecutor newFixedThreadPool(int size, String prefix) {
      return newFixedThreadPoolWithQueue(size, new LinkedBlockingQueue<Runnable>(), prefix);
   }

   public static ThreadPoolExecutor newFixedThreadPoolWithQueue(int size, LinkedBlockingQueue<Runnable> queue, String prefix) {
      ThreadPoolExecutor executor = new ThreadPoolExecutor(size, size, 15L, TimeUnit.SECONDS, queue, new ThreadPools.NamedThreadFactory(prefix));
      // Lets even core threads end after 15 idle seconds, so an idle pool holds no threads.
      executor.allowCoreThreadTimeOut(true);
      return executor;
   }

   static class NamedThreadFactory implements ThreadFactory {
      public static final AtomicInteger poolNumber = new AtomicInteger(1);
      public final ThreadGroup group;
      public final String namePrefix;
      /**
       * Numbering starts at 1 for each factory, so threads are named prefix1, prefix2 and so on.
       */
      public final AtomicInteger threadNumber = new AtomicInteger(1);

      public NamedThreadFactory(String prefix) {
         this.group = Thread.currentThread().getThreadGroup();
         this.namePrefix = FileDownloadUtils.getThreadPoolName(prefix);
      }

      @Override
      public Thread newThread(Runnable runnable) {
         StringBuilder name = new StringBuilder();
         name.append(this.namePrefix);
         name.append(this.threadNumber.getAndIncrement());
         // A stack size of 0 leaves the thread's stack size to the runtime.
         Thread thread = new Thread(this.group, runnable, name.toString(), 0L);
         // Daemon status and priority inherited from the creating thread are reset to non-daemon
         // and normal priority.
         if (thread.isDaemon()) {
            thread.setDaemon(false);
         }

         if (thread.getPriority() != Thread.NORM_PRIORITY) {
            thread.setPriority(Thread.NORM_PRIORITY);
         }

         return thread;
      }
   }
}
