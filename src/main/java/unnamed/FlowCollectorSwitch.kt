package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FlowCollectorSwitch(@JvmField val collector: FlowCollector<Any?>, @JvmField val mode: Int) : FlowCollector<Any?> {
  suspend fun emitFlow(flow: Flow<Any?>) = collector.emitAll(flow)

  override suspend fun emit(value: Any?) = when (mode) {
    0 -> {
      // Mode 0 checks for cancellation before each emit, so a cancelled collector stops at the
      // next value.
      currentCoroutineContext().ensureActive()
      collector.emit(value)
    }
    else -> { emitFlow(value as Flow<Any?>) }
  }
}
