package common

/** Marks the screen whose remote keys the activity handles first (the player). */
interface KeyEventHandler
