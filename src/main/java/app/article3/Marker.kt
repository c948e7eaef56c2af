package app.article3

interface Marker
