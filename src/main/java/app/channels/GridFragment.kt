package app.channels

/** The "see all" grid screen. */
typealias GridFragment = HeaderFragment
