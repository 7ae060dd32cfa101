#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aar: their classes go to
# target/classes, their res/ to target/aar/<name>/res; then aapt makes R and target/app.ap_.
set -euo pipefail
out=target
mkdir -p "$out/classes" "$out/generated-sources/r"
res=() packages=()
for aar in "$out"/aar/*.aar; do
    dir="${aar%.aar}"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "../$(basename "$aar")")
    fi
    for jarfile in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jarfile" ] && (cd "$out/classes" && jar xf "../../$jarfile")
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
rm -rf "$out/classes/META-INF"
# Test-only AARs (androidx.test, which Robolectric brings): their classes go to target/test-classes.
mkdir -p "$out/test-classes"
for aar in "$out"/aar-test/*.aar; do
    [ -f "$aar" ] && (cd "$out/test-classes" && jar xf "../../$aar" classes.jar && jar xf classes.jar && rm classes.jar)
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk \
    $( [ -d src/main/assets ] && echo "-A src/main/assets" ) \
    -J "$out/generated-sources/r" -F "$out/app.ap_" --extra-packages "$extra"
