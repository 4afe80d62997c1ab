package unnamed

import kotlinx.coroutines.flow.SharingCommand

/**
 * Predicate that is true for every [SharingCommand] other than [SharingCommand.START].
 */
public val NOT_START_COMMAND_PREDICATE: suspend (SharingCommand) -> Boolean = { it != SharingCommand.START }
