// Stands in for MaterialTapTargetPrompt's prompt background (uk.co.samuelwall): the shape drawn behind a prompt's texts.
package promptextras

abstract class PromptBackground
