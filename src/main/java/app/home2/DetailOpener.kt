package app.home2

/** The Home tab's click listener kinds 9 (last-watched card) and 10 (a row's "all"): ClickHandler's. */
typealias DetailOpener = app.channels.ClickHandler
