package com.jaltevio.puzzles.ui

import na.Store

interface PuzzleStore : Store<PuzzlesHubAction, PuzzlesState, PuzzlesUiEvent>
