// Stand-in for the UC game SDK (not served by any registry): thrown when the float button can't be made.
package cn.uc.gamesdk;

public class UCFloatButtonCreateException extends RuntimeException {
}
