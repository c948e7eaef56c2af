/*
 * Competition kinds, each carrying a lowercase typeName string separate from the constant's name.
 */
package onboarding

enum class CompetitionType(val typeName: String) {
    NATIONALS("nationals"),
    REGIONALS("regionals"),
    FOOTBALL("football"),
}
