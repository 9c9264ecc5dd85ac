package app.settings

/** One row of the account menu: its icon, title, counter and what it opens. */
class MenuItem(val iconRes: Int, val title: String, val counter: String?, val action: () -> Unit)
