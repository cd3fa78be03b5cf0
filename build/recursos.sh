#!/usr/bin/env bash
# Run by Maven at generate-sources: opens the AARs that copy-dependencies left in target/aar,
# puts their classes on the class paths, and compiles the app's and the libraries' res with
# Debian's aapt2, giving every resource that the committed R.java files name the id they hold.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
EXTRA=androidx.appcompat:androidx.appcompat.resources:androidx.constraintlayout.widget:androidx.coordinatorlayout:androidx.core:androidx.drawerlayout:androidx.fragment:androidx.lifecycle.viewmodel:androidx.recyclerview:androidx.savedstate:androidx.transition:androidx.viewpager2:com.google.android.material:com.google.android.gms.base:com.google.android.gms.common:com.google.zxing.client.android
R_APP=src/main/java/com/welvano/caixaonlineatendesmartstone/R.java
R_LIBS="src/main/java/androidx/cardview/R.java src/main/java/androidx/lifecycle/runtime/R.java"

# Nothing to do when the resource table is newer than everything it is made from.
if [ -f $T/resources.ap_ ] && [ -f $T/test-classes/com/android/tools/test_config.properties ] \
    && [ -z "$(find src/main/res src/main/AndroidManifest.xml src/main/java/com/welvano/caixaonlineatendesmartstone/R.java pom.xml build -newer $T/resources.ap_ | head -1)" ]; then
    exit 0
fi
rm -rf $T/aar/x $T/aapt $T/generated-sources/r
mkdir -p $T/aar/x $T/aapt/lib $T/classes $T/test-classes $T/generated-sources/r
for scope in compile test; do
    out=$T/classes; [ $scope = test ] && out=$T/test-classes
    for a in $T/aar/$scope/*.aar; do
        [ -e "$a" ] || continue
        n=$(basename "$a" .aar); d=$T/aar/x/$n
        unzip -qo "$a" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -e "$j" ] && unzip -qo "$j" -d "$out" -x module-info.class 'META-INF/versions/*'
        done
        if [ $scope = compile ] && [ -d "$d/res" ]; then
            aapt2 compile --dir "$d/res" -o $T/aapt/lib/$n.zip
        fi
    done
done
aapt2 compile --dir src/main/res -o $T/aapt/app.zip

# Stable ids: "package:type/name = 0x7f…" for every field of the committed R classes. A style
# written with dots in res/values has its R field with underscores: use the written name.
styles=$(grep -ho '<style name="[^"]*"' src/main/res/values*/*.xml 2>/dev/null | sed 's/<style name="//;s/"$//' || true)
awk -v pkg=com.welvano.caixaonlineatendesmartstone -v styles="$styles" '
    BEGIN { n = split(styles, s, "\n"); for (i = 1; i <= n; i++) { k = s[i]; gsub(/\./, "_", k); real[k] = s[i] } }
    /static final class [a-z]+ / { type = $5 }
    /public static (final )?int [A-Za-z0-9_]+ *= *-?[0-9]+;/ {
        name = $0; sub(/^.* int /, "", name); sub(/ *=.*/, "", name)
        v = $0; sub(/.*= */, "", v); sub(/;.*/, "", v)
        if (type == "styleable") next
        if (type == "style" && (name in real)) name = real[name]
        if (seen[v]++) next
        printf "%s:%s/%s = 0x%08x\n", pkg, type, name, v
    }' $R_APP $R_LIBS > $T/aapt/ids.txt

aapt2 link --auto-add-overlay --manifest src/main/AndroidManifest.xml -I $FW \
    --stable-ids $T/aapt/ids.txt --extra-packages $EXTRA --java $T/generated-sources/r \
    -o $T/resources.ap_ $T/aapt/lib/*.zip -R $T/aapt/app.zip
# The committed R classes stay the compiled ones.
rm -f $T/generated-sources/r/${R_APP#src/main/java/}
for f in $R_LIBS; do rm -f $T/generated-sources/r/${f#src/main/java/}; done

# Robolectric reads the manifest and the resource table from here.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.welvano.caixaonlineatendesmartstone
PROPS
