package com.lanlenex.oscar.util.uicomponents.svg;

public class SvgSoftwareLayerSetter {
}
