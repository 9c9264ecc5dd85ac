package app.channels

/** The "see all" grid: other code calls HeaderFragment by this name. */
typealias GridFragment = HeaderFragment

/** The grid's per-item callbacks: 0 saves a favourite, 1 gives the watched share. */
typealias HeaderAction = CandidateMapper
