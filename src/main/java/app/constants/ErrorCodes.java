package app.constants;

public class ErrorCodes {
    public static int codeOne = 40000;
    public static int codeTwo = 40002;
    public static int codeThree = 40003;
}
