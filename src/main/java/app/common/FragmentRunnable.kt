package app.common

/** The screens' posted tasks by kind (16 sets up the Movies/Series grid). */
typealias FragmentRunnable = app.dispatch.TaskRunnable2
