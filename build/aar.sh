#!/usr/bin/env bash
# Turns the copied AARs into a JVM build: their classes go to target/classes, and Debian's aapt
# makes R for the app and every AAR package, with the resource apk that Robolectric reads.
# Usage: aar.sh <target dir> <R source dir> <resource apk>
set -euo pipefail
target=$1 rdir=$2 apk=$3
work=$target/aar-unpacked
# Classes of an earlier build would keep kapt from generating the Dagger and Room code again.
rm -rf "$work" "$rdir" "$target/classes/com/pelmedex"
mkdir -p "$work" "$rdir" "$target/classes/META-INF"
res_args=() packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$work/$name
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        rm -rf "$dir/jar" && unzip -q -o "$jar" -d "$dir/jar"
        # Kotlin finds top-level functions through these files, so each keeps a name of its own.
        for m in "$dir"/jar/META-INF/*.kotlin_module; do
            [ -f "$m" ] && mv "$m" "$dir/jar/META-INF/$name-$(basename "$jar" .jar)-$(basename "$m")"
        done
        cp -r "$dir/jar/." "$target/classes/"
        rm -rf "$dir/jar"
    done
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    if [ -d "$dir/res" ]; then
        # What aapt v1 rejects: <id name=".."/>, a format on android: attrs, and @id/x before @+id/x.
        find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
        if [ -d "$dir/res/layout" ]; then
            ids=$(grep -rhoE '@id/[A-Za-z0-9_]+' "$dir"/res/layout* | cut -d/ -f2 | sort -u || true)
            if [ -n "$ids" ]; then
                { echo '<resources>'; for id in $ids; do echo "<item type=\"id\" name=\"$id\"/>"; done; echo '</resources>'; } \
                    > "$dir/res/values/aar-ids.xml"
            fi
        fi
        res_args+=(-S "$dir/res")
    fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m -J "$rdir" -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    --auto-add-overlay --extra-packages "$extra" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -F "$apk"
