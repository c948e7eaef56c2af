// Stands in for MaterialTapTargetPrompt's prompt focal (uk.co.samuelwall): the shape drawn around a prompt's target.
package promptextras

abstract class PromptFocal
