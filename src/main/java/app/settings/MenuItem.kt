package app.settings

/** One row of the account menu: its icon ([label]), title ([footer]), counter ([subheader]) and what it opens. */
class MenuItem(val label: Int, val footer: String, val subheader: String?, val action: () -> Unit)
