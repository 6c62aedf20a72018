package com.telvatra.app.api.Bean;

public class UpDateImge {
}
