/*
 * Empty ViewModel subclass with no fields or methods of its own.
 */
package app.mine.handlers;

import androidx.lifecycle.ViewModel;

public class MineViewModel extends ViewModel {
}
