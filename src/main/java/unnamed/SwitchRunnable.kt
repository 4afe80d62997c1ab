// Some of the library members used here are not public in their Kotlin sources.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.location.Location
import android.app.job.JobParameters
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.view.Choreographer
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.embedding.SplitInfo
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.ImageDownload
import com.pusher.client.AuthorizationFailureException
import com.pusher.client.channel.PrivateChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener
import com.pusher.client.channel.impl.InternalChannel
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionStateChange
import com.pusher.client.connection.websocket.WebSocketConnection
import io.sentry.DefaultTransactionPerformanceCollector
import io.sentry.Hub
import io.sentry.IHub
import io.sentry.ILogger
import io.sentry.ISentryExecutorService
import io.sentry.ITransaction
import io.sentry.SentryEnvelope
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.SpotlightIntegration
import io.sentry.android.core.AppLifecycleIntegration
import io.sentry.android.core.TempSensorBreadcrumbsIntegration
import io.sentry.android.core.internal.util.SentryFrameMetricsCollector
import io.sentry.android.core.performance.AppStartMetrics
import io.sentry.android.core.r0
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.GZIPOutputStream
import kotlin.math.max

/** Runs sub-code based on an integer. */
class SwitchRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : Runnable {
  /**
   * Each kind pairs one target type with one payload type; a mismatched pair fails with
   * ClassCastException at the cast, before any work runs.
   */
  override fun run() {
    when (kind) {
      0 -> {
        val runnable = payload as Runnable
        val tracker = target as TaskTracker
        // The finally block means the tracker moves on to its next task even when this one throws,
        // so one failing task cannot stall the queue.
        try {
          runnable.run()
        } finally {
          tracker.scheduleNext()
        }
      }
      1 -> (target as SubscriptionEventListener).onEvent(payload as PusherEvent)
      2 -> (target as InternalChannel).eventListener.let {
        it as PrivateChannelEventListener;
        it.onAuthenticationFailure(
          (payload as AuthorizationFailureException).message,
          payload
          )
      }
      3 -> {
        val holder = target as DeferredProviderHolder
        val provider = payload as Provider<Any>
        // This check runs outside the lock, and only the swap below is synchronized.
        if (holder.delegate !== DeferredProviderHolder.NOT_PROVIDED) {
          throw IllegalStateException("provide() can be called only once.")
        }
        // The pending handler is taken and cleared in the same locked step that sets the delegate,
        // so it is picked up once; it is called after the lock is released.
        val handler = synchronized(holder) {
          val pending = holder.handler
          holder.handler = null
          holder.delegate = provider
          pending
        }
        handler.handle(provider)
      }
      4 -> {
        val set = target as PendingProviderSet
        val provider = payload as Provider<Any>
        // Until actualSet exists, providers are buffered; after that, each one is resolved with
        // get() at once, while the lock is held.
        synchronized(set) {
          if (set.actualSet == null) {
            set.providers.add(provider)
          } else {
            set.actualSet.add(provider.get())
          }
        }
      }
      5 -> {
        val config = target as ThreadPriorityConfig
        // The priority and the optional policy apply to the thread running this kind, and they are
        // set before the payload runs so that it runs under them.
        android.os.Process.setThreadPriority(config.priority)
        val policy = config.threadPolicy
        if (policy != null) {
          StrictMode.setThreadPolicy(policy)
        }
        (payload as Runnable).run()
      }
      6 -> {
        val callable = target as Callable<Any?>
        val future = (payload as FutureRef).future as SettableResolvableFuture<Any?>
        // Every Exception thrown by the callable completes the future exceptionally, so waiters
        // are not left hanging; Errors still propagate.
        try {
          future.set(callable.call())
        } catch (e: Exception) {
          future.setException(e)
        }
      }
      7 -> {
        val dispatchQueue = target as DispatchQueue
        val runnable = payload as Runnable
        // A full queue throws here instead of dropping the runnable silently.
        if (!dispatchQueue.queue.offer(runnable)) {
          throw IllegalStateException("cannot enqueue any more runnables")
        }
        dispatchQueue.drainQueue()
      }
      8 -> (target as Map.Entry<EventHandler<Any>, *>).let {
        it.key.handle(payload as Event<Any>)
      }
      9 -> (target as ExtensionEmbeddingBackend.SplitListenerWrapper).callback.accept(payload as ArrayList<SplitInfo>)
      10 -> (target as com.google.firebase.messaging.b).a(payload as Intent)
      11 -> {
        val policy = target as FragmentStrictMode.Policy
        val violation = payload as Violation
        // The listener is asserted non-null, so a policy without one throws NullPointerException.
        policy.listener!!.onViolation(violation)
      }
      12 -> {
        val source = payload as TaskCompletionSource<Bitmap>
        val download = target as ImageDownload
        try {
          source.setResult(download.blockingDownload())
        } catch (e: Exception) {
          source.setException(e)
        }
      }
      13 -> (target as JobInfoSchedulerService).jobFinished(payload as JobParameters, false)
      14 -> {
        val runnable = payload as Runnable
        // The semaphore is released before the next task is scheduled, so that task can acquire
        // the permit just freed, even after a failure.
        val guard = target as SemaphoreGuard
        val semaphore = guard.semaphore
        try {
          runnable.run()
        } finally {
          semaphore.release()
          guard.scheduleNext()
        }
      }
      15 -> {
        val holder = target as LocationListenerHolder
        val locations = payload as List<Location>
        val entry = holder.entry
        // A null entry means there is no listener, and the update is dropped.
        if (entry != null) {
          entry.listener.onLocationChanged(locations)
        }
      }
      16 -> {
        val holder = target as LocationListenerHolder
        val location = payload as Location
        val entry = holder.entry
        if (entry != null) {
          entry.listener.onLocationChanged(location)
        }
      }
      17 -> {
        // From API 28 on, an async handler is used, whose messages are not held behind sync
        // barriers.
        val handler =
          if (Build.VERSION.SDK_INT >= 28) AsyncHandlerFactory.createAsync(Looper.getMainLooper())
          else Handler(Looper.getMainLooper())
        // max(1000, 1) is always 1000, so the delay falls between 5000 and 5999 ms.
        val delayMs = Random().nextInt(max(1000, 1))
        handler.postDelayed(
          DelayedTask(payload as Context, 2),
          (delayMs + 5000).toLong()
          )
      }
      18 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(payload as Typeface?)
      19 ->
        (target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper).callback.accept(
          payload as WindowLayoutInfo
          )
      20 ->
        (target as ConnectionEventListener).onConnectionStateChange(
          payload as ConnectionStateChange
          )
      21 ->
        (target as WebSocketConnection).sendErrorToAllListeners(
          "An exception was thrown by the websocket",
          null,
          payload as Exception?
          )
      22 ->
        (target as DefaultTransactionPerformanceCollector).stop(payload as ITransaction)
      23 ->
        (payload as ISentryExecutorService).close((target as Hub).b.shutdownTimeoutMillis)
      24 ->
        (target as IHub).flush((payload as SentryOptions).flushTimeoutMillis)
      25 -> {
        val envelope = payload as SentryEnvelope
        val integration = target as SpotlightIntegration
        try {
          // Missing options are reported through the outer catch as a connection error, not thrown
          // to the caller.
          if (integration.options == null) {
            throw IllegalArgumentException("SentryOptions are required to send envelopes.")
          }
          val connection = SpotlightIntegration.b(integration.spotlightConnectionUrl)
          try {
            connection.outputStream.use { outputStream ->
              GZIPOutputStream(outputStream).use { gzip ->
                integration.options.serializer.serialize(envelope, gzip)
              }
            }
          } catch (e: Throwable) {
            integration.logger.log(
              SentryLevel.ERROR,
              "An exception occurred while submitting the envelope to the Sentry server.",
              e
            )
          } finally {
            // The finally block reads the response code and closes the connection even after a
            // failed write; an exception from it is caught by the outer catch.
            val responseCode = connection.responseCode
            integration.logger.log(SentryLevel.DEBUG, "Envelope sent to spotlight: %d", responseCode)
            SpotlightIntegration.a(connection)
          }
        } catch (e: Exception) {
          integration.logger.log(
            SentryLevel.ERROR,
            "An exception occurred while creating the connection to spotlight.",
            e
          )
        }
      }
      26 ->
        (target as AppLifecycleIntegration).a(payload as IHub)
      27 -> {
        val callback = target as r0
        // compareAndSet lets only the first run stop the spans and unregister callbacks; later
        // runs do nothing.
        if ((payload as AtomicBoolean).compareAndSet(false, true)) {
          val provider = callback.d
          synchronized(provider) {
            val instance = AppStartMetrics.getInstance()
            instance.sdkInitTimeSpan.stop()
            instance.appStartTimeSpan.stop()
            val app = provider.b
            if (app != null) {
              val activityCallback = provider.c
              if (activityCallback != null) {
                app.unregisterActivityLifecycleCallbacks(activityCallback)
              }
            }
          }
        }
      }
      28 -> {
        val config = target as TempSensorBreadcrumbsIntegration
        val options = payload as SentryOptions
        synchronized(config.f) {
          // Setup is skipped when the e flag is already set, and the check is made under the lock
          // on f, which keeps it from racing with another caller.
          if (!config.e) {
            config.a(options)
          }
        }
      }
      else -> {
        val collector = target as SentryFrameMetricsCollector
        try {
          // If Choreographer cannot be obtained, the failure is logged, and the choreographer
          // keeps its previous value.
          collector.choreographer = Choreographer.getInstance()
        } catch (t: Throwable) {
          (payload as ILogger).log(
            SentryLevel.ERROR,
            "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.",
            t
          )
        }
      }
    }
  }
}
