package bratania.android.underdogs;

public final class R {
}
