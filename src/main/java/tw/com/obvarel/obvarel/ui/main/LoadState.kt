package tw.com.obvarel.obvarel.ui.main

/**
 * The load states are the MainState objects (Idle, Loading, Completed, ...); screens that observe a
 * view model's loadStatus name the type LoadState.
 */
typealias LoadState = MainState
