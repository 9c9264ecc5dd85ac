package app.common

/** The screens' posted tasks by kind (16 sets up the Movies/Series grid): TaskRunnable2 under this name. */
typealias FragmentRunnable = app.dispatch.TaskRunnable2
