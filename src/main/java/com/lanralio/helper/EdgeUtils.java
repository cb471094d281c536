package com.lanralio.helper;

public class EdgeUtils {
}
